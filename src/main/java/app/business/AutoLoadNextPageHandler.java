/*
 * Watches playable changes and, when the last track of the playlist starts, loads the album's next
 * page and appends it. A first queryTracks call feeds NextPageChecker, which picks the next page
 * number. AutoLoadPageFetcher then requests that page, TrackListMapper builds Track objects from
 * it, and AutoLoadNextPageSuccessConsumer appends them. Any failure in the chain lands in
 * AutoLoadNextPageErrorConsumer.
 */
package app.business;

import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.player.base.AcceptingPlayerListenerAdapter;
import app.player.base.PlayerManager;
import app.text.AppUtils;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;
import com.jaltalor.platform.player.audio.entity.Playable;

import java.util.List;

/**
 * <p> 自动加载下一页
 */
public class AutoLoadNextPageHandler extends AcceptingPlayerListenerAdapter {

    @Override
    public void onPlayableChange(Playable playable, boolean isPlaying) {
        PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
        List<Playable> list = playerManager.getPlaylist();
        if (AppUtils.isNullOrEmpty(list) || playable == null) {
            Logger2.warn("AutoLoadNextPage", "list or playable is null");
            return;
        }
        int index = list.indexOf(playable);
        int len = list.size();
        // Loads only when the playable is the last item and not the first. With 10 items, index 9
        // gives 10-9=1 and proceeds, while index 8 gives 2 and stops. Index 0, which covers a
        // one-item list, and -1, for a playable not in the list, also stop.
        if (index <= 0 || (len - index) >= 2 ||
                5 == playable.getPayType()) {
            Logger2.warn("AutoLoadNextPage", "not load next");
            return; //只在非第一个且是最后一个时才自动加载下一页，付费类型 5 不加载
        }
        //列表顺序判断，倒序不加载下一页
        if (!PlayerManager.getDefault().isAscOrder()) {
            Logger2.warn("AutoLoadNextPage", "desc not load next");
            return;
        }
        //使用播放专辑时，不加载下一页
        if (playable.getAlbum() != null && playable.getAlbum().usePlayAlbum()) {
            Logger2.warn("AutoLoadNextPage", "listen not load next");
            return;
        }
        Logger2.debug("AutoLoadNextPage", "autoLoadNextPage");
        // The first request asks for page 1, size 20, in ascending order, and passes the current
        // track id; NextPageChecker uses only its cur_page and total_page.
        AppUtils.applyDefaultOptions(ApiClientFactory.createService(AlbumApi.class)
                .queryTracks(JsonUtils.parseLong(playable.getAlbum().getId()),
                        0L, 1, 1, 20,
                        "asc",
                        JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid),
                        JsonUtils.parseLong(playable.getId()))
                .map(new NextPageChecker(this))
                .flatMap(new AutoLoadPageFetcher(this, playable))
                .map(new TrackListMapper(this, playable)))
                .subscribe(new AutoLoadNextPageSuccessConsumer(this, playable),
                        new AutoLoadNextPageErrorConsumer(this));
    }
}
