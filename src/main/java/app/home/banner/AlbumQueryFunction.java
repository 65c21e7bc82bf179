/*
 * Maps an auth token to a batch album request for the stored link value. The request also carries
 * the current user's babyId, parsed as a long, and the shared avatar and thumbnail sizes.
 * SkinIpClickFunction flatMaps a requested token through this function.
 */
package app.home.banner;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public class AlbumQueryFunction implements Function<String, Single<List<AlbumInfo>>> {

	public final String linkValue;

	public AlbumQueryFunction(HomeListViewModel viewModel, String linkValue) {
		this.linkValue = linkValue;
	}

	@Override
	public Single<List<AlbumInfo>> apply(String token) {
		UserInfo userInfo = UserSession.getInstance().getUserInfo();
		return ApiClientFactory.createService(AlbumApi.class)
				.getAlbumsBatch(
						token,
						linkValue,
						JsonUtils.parseLong(userInfo.babyId),
						ImageDimens.avatarSize,
						ImageDimens.thumbnailSize);
	}
}
