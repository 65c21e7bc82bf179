/*
 * Turns an access token into the batched album search request for the stored keyword. It reads the
 * current user's baby id and the shared image sizes each time apply runs. Because it maps a String
 * to a Single, it fits a flatMap placed after a token request.
 */
package app.theme;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AlbumApi;
import app.image.ImageDimens;
import app.util2.JsonUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class SearchRequestFunction implements Function<String, Single<List<AlbumInfo>>> {

	public final String keyword;

	public SearchRequestFunction(SearchViewModel viewModel, String keyword) {
		this.keyword = keyword;
	}

	@Override
	public Single<List<AlbumInfo>> apply(String token) throws Exception {
		// getUserInfo is dereferenced without a null check, so a user session must exist when
		// apply runs.
		final UserInfo userInfo = UserSession.getInstance().getUserInfo();
		return ApiClientFactory.createService(AlbumApi.class)
				.getAlbumsBatch(token, keyword, JsonUtils.parseLong(userInfo.babyId), ImageDimens.avatarSize,
						ImageDimens.thumbnailSize);
	}
}
