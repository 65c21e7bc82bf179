/*
 * Turns a comma-separated string of album ids into one request for those albums' details. The
 * request carries the session's token and child id plus avatar and thumbnail sizes.
 * AlbumListViewModel uses it as a flatMap step.
 */
package app.bookroom;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class AlbumDetailFetcher implements Function<String, Single<List<AlbumInfo>>> {

    public AlbumDetailFetcher(@SuppressWarnings("unused") Function parent) {
    }

    @Override
    public Single<List<AlbumInfo>> apply(String batch) {
        // The session is read on every apply, so the request uses whoever is logged in when the
        // batch arrives.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return ApiClientFactory.createService(AlbumApi.class)
                .getAlbumsBatch(
                        userInfo.token,
                        batch,
                        JsonUtils.parseLong(userInfo.babyId),
                        ImageDimens.avatarSize,
                        ImageDimens.thumbnailSize
                );
    }
}
