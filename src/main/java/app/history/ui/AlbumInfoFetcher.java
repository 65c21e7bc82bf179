package app.history.ui;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.image.ImageDimens;
import app.util2.JsonUtils;

import g.a.w.f_2;

/**
 * Requests album details for a comma-separated id list.
 */
public class AlbumInfoFetcher implements f_2 {
    public final String albumIds;

    public AlbumInfoFetcher(HistoryViewModel viewModel, String albumIds) {
        this.albumIds = albumIds;
    }

    /**
     * The incoming value is the token; the baby id is read when the request is built.
     */
    @Override
    public Object apply(Object o) {
        String s = (String) o;
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        final String babyId = userInfo.babyId;
        return ApiClientFactory.createService(AlbumApi.class)
                .getAlbumsBatch(s, albumIds, JsonUtils.parseLong(babyId),
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize);
    }
}
