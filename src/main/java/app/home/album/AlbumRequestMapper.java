/*
 * RxJava flatMap step that takes an access token and returns the AlbumApi batch call built from
 * it. The call uses the album key given at construction, the current user's babyId parsed as a
 * long, and the shared avatar and thumbnail sizes.
 */
package app.home.album;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import io.reactivex.functions.Function;

public class AlbumRequestMapper implements Function {

    /**
     * The Album ids.
     */
    public final String albumKey;

    /**
     * Instantiates a new Album request mapper.
     *
     * @param albumViewModel the album view model
     * @param albumIds     the album ids
     */
    public AlbumRequestMapper(AlbumViewModel albumViewModel, String albumIds) {
        this.albumKey = albumIds;
    }

    @Override
    public Object apply(Object token) throws Exception {
        // The session user is read on each call, so the request uses whoever is logged in when the
        // token arrives.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return ApiClientFactory.createService(AlbumApi.class)
                .getAlbumsBatch(
                        (String) token,
                        albumKey,
                        JsonUtils.parseLong(userInfo.babyId),
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize);
    }
}
