package app.bookroom;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import g.a.n_2;
import g.a.w.f_2;

import java.util.List;

/**
 * Turns a comma-separated album id string into full album details in one batch request.
 */
public class AlbumDetailFetcher implements f_2<String, n_2<List<AlbumInfo>>> {

    /**
     * The parent argument is not used.
     */
    public AlbumDetailFetcher(@SuppressWarnings("unused") f_2 parent) {
    }

    @Override
    public n_2<List<AlbumInfo>> apply(String batch) {
        // Token and babyId are read from the current user on each call.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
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
