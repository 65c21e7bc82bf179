/*
 * Turns the skin package response into a BannerTarget according to its link type. A missing type
 * gives BannerTarget(0), and type 4 gives a caption built from the link name and value. Type 2
 * requests a token, then runs AlbumQueryFunction and AlbumSourceFunction to get the first album.
 * Any other type throws, which fails the surrounding stream.
 */
package app.home.banner;

import app.business.UserSession;
import app.home.banner.model.BannerTarget;
import app.home.model.ApiResponse;
import app.skin.y1.SkinPackageInfo;
import app.log.Logger2;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public class SkinIpClickFunction implements Function<ApiResponse<SkinPackageInfo>, Single<BannerTarget>> {

	public final HomeListViewModel viewModel;

	public SkinIpClickFunction(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public Single<BannerTarget> apply(ApiResponse<SkinPackageInfo> response) {
		SkinPackageInfo data = response.getData();

		// The null check comes first, so the later == comparisons never unbox a null value.
		if (data.getLink_type() == null) {
			Logger2.warn("HomeListViewModel", "click skin ip but no config data");
			return Single.just(new BannerTarget(0));
		}

		if (data.getLink_type() == 4) {
			BannerTarget.Caption caption = new BannerTarget.Caption(data.getLink_name(), data.getLink_value());
			BannerTarget entity = new BannerTarget(4, caption);
			return Single.just(entity);
		}
		else if (data.getLink_type() == 2) {
			String linkValue = data.getLink_value();
			return UserSession.getInstance().requestToken()
					.flatMap(new AlbumQueryFunction(viewModel, linkValue))
					.map(new AlbumSourceFunction(viewModel));
		} else {
			throw new IllegalArgumentException("click skin ip no support jump type, type = "
					+ data.getLink_type());
		}
	}
}
