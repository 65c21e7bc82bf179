/*
 * Builds the track-list request for the album given at construction, passing its id and uid, the
 * fixed arguments 1, 1, 20 and "asc", the current session user's uid parsed to a long, and the
 * stored seek offset, and returns the call's result as the function's output.
 */
package app.play.flow;

import app.business.UserSession;
import app.util2.JsonUtils;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import io.reactivex.functions.Function;

public class TrackPageRequestFunction implements Function {

    public final AlbumInfo albumInfo;
    public final long seekSeconds;

    public TrackPageRequestFunction(PlayViewModel trackLoader, AlbumInfo albumInfo, long seekSeconds) {
        this.albumInfo = albumInfo;
        this.seekSeconds = seekSeconds;
    }

    @Override
    public Object apply(Object o) {
        ApiResponse albumInfoApiResponse = (ApiResponse) o;
        return ApiClientFactory.createService(AlbumApi.class)
                .queryTracks(albumInfo.getAlbum_id(), albumInfo.getAlbum_uid(), 1, 1, 20, "asc", JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), seekSeconds);
    }

}
