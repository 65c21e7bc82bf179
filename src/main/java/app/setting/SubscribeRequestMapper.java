/*
 * Turns a token emitted upstream into an AlbumApi deleteSubscribe call for the stored album id.
 * The baby id is read from the current UserSession user each time apply runs and is parsed to a
 * long.
 */
package app.setting;

import com.miroria.wearkid.core.db.entity.UserInfo;

import io.reactivex.functions.Function;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

public class SubscribeRequestMapper implements Function {

    public final long albumId;

    public SubscribeRequestMapper(AlbumSubscribeViewModel viewModel, long albumId) {
        this.albumId = albumId;
    }

    @Override
    public Object apply(Object o) {
        String token = (String) o;
        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        return ApiClientFactory.createService(AlbumApi.class)
                .deleteSubscribe(token, JsonUtils.parseLong(userInfo.babyId), albumId);
    }
}
