/*
 * Maps an audio id to a batch album request. The request uses the stored keyword, the user's baby
 * id parsed to a long and fixed image sizes, and FirstAlbumMapper keeps only the first album of
 * the response.
 */
package app.play.flow;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class TrackPageRequest implements Function<String, SingleSource<AlbumInfo>> {

    public final String keyword;

    public TrackPageRequest(AlbumPlayViewModel viewModel, String keyword) {
        this.keyword = keyword;
    }

    @Override
    public SingleSource<AlbumInfo> apply(final String audioId) {
        // User info is read each time the function runs, not when this object is built.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return ApiClientFactory.createService(AlbumApi.class)
                .getAlbumsBatch(audioId, keyword, JsonUtils.parseLong(userInfo.babyId),
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .map(new FirstAlbumMapper(this));
    }
}
