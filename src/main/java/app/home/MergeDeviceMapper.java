package app.home;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;
import io.reactivex.functions.Function;

/**
 * Requests the albums for sourceId with the token it is given.
 */
public class MergeDeviceMapper implements Function {

    /**
     * The Source id.
     */
    public final String sourceId;

    /**
     * Instantiates a new album batch fetcher.
     *
     * @param sourceId the source id
     */
    public MergeDeviceMapper(BaseHomeViewModel homeViewModel, String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public Object apply(Object token2) throws Exception {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        return ApiClientFactory.createService(AlbumApi.class)
                .getAlbumsBatch(
                        (String) token2,
                        sourceId,
                        JsonUtils.parseLong(userInfo.babyId),
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize);
    }
}
