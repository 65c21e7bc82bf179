/*
 * Turns an access token into the AlbumApi addSubscribe call for the current user's baby and the
 * album id fixed at construction.
 */
package app.setting;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import io.reactivex.functions.Function;

public class AlbumStatusMapper implements Function {

    public final long albumId;

    public AlbumStatusMapper(AlbumSubscribeViewModel viewModel, long albumId) {

        this.albumId = albumId;
    }

    @Override
    public Object apply(Object o) {
        // The upstream value must be the token String; anything else throws ClassCastException.
        String token = (String) o;
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return ApiClientFactory.createService(AlbumApi.class)
                .addSubscribe(token, JsonUtils.parseLong(userInfo.babyId), albumId);
    }
}
