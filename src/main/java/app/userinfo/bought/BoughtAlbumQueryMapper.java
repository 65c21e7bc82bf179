/*
 * Given an access token, builds the AlbumApi batch request for the comma-separated album ids fixed
 * at construction. It adds the current user's baby id and the avatar and thumbnail sizes.
 */
package app.userinfo.bought;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import io.reactivex.functions.Function;

public class BoughtAlbumQueryMapper implements Function {

    public final String albumIds;

    public BoughtAlbumQueryMapper(String albumIds) {
        this.albumIds = albumIds;
    }

    @Override
    public Object apply(Object o) {
        // The upstream value must be the token String.
        String access_token = (String) o;
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return ApiClientFactory.createService(AlbumApi.class)
                .getAlbumsBatch(access_token, albumIds, JsonUtils.parseLong(userInfo.babyId),
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize);
    }

}
