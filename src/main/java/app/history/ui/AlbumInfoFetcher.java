/*
 * Builds the batch album-info request for the current user's baby from an access token. It asks
 * for the comma-separated album ids given at construction, using the app's avatar and thumbnail
 * sizes, and the view model runs it inside a token flatMap.
 */
package app.history.ui;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.image.ImageDimens;
import app.util2.JsonUtils;

import io.reactivex.functions.Function;

public class AlbumInfoFetcher implements Function {
    public final String albumIds;

    public AlbumInfoFetcher(HistoryViewModel viewModel, String albumIds) {
        this.albumIds = albumIds;
    }

    @Override
    public Object apply(Object o) {
        // The upstream value is the access token string. The baby id is read from the session each
        // time apply runs and is parsed to a long.
        String s = (String) o;
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        final String babyId = userInfo.babyId;
        return ApiClientFactory.createService(AlbumApi.class)
                .getAlbumsBatch(s, albumIds, JsonUtils.parseLong(babyId),
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize);
    }
}
