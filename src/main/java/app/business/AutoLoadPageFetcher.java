/*
 * Second step of the next-page chain: takes the page number from NextPageChecker and requests that
 * page of the playable's album, 20 tracks in ascending order.
 */
package app.business;

import app.home.model.PageResult;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;
import com.jaltalor.platform.player.audio.entity.Playable;

public class AutoLoadPageFetcher implements io.reactivex.functions.Function<Integer, io.reactivex.Single<PageResult>> {

    public final Playable playable;

    public AutoLoadPageFetcher(AutoLoadNextPageHandler handler, Playable playable) {
        this.playable = playable;
    }

    @Override
    public io.reactivex.Single<PageResult> apply(Integer page) {
        Logger2.info("AutoLoadNextPage", "自动加载: page ", page);
        // Unlike the first query, the last argument here is 0 rather than a track id, and the uid
        // is read from the session when the page is requested.
        return ApiClientFactory.createService(AlbumApi.class)
                .queryTracks(JsonUtils.parseLong(playable.getAlbum().getId()),
                        0L, 1, page, 20,
                        "asc",
                        JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), 0L);
    }
}
