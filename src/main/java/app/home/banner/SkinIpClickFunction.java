package app.home.banner;

import app.business.UserSession;
import app.home.banner.model.BannerTarget;
import app.home.model.ApiResponse;
import app.skin.y1.SkinPackageInfo;
import app.log.Logger2;
import g.a.n_2;
import g.a.w.f_2;

/**
 * Maps the skin IP click config to a BannerTarget according to its link type.
 */
public class SkinIpClickFunction implements f_2<ApiResponse<SkinPackageInfo>, n_2<BannerTarget>> {

	public final HomeListViewModel viewModel;

	public SkinIpClickFunction(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public n_2<BannerTarget> apply(ApiResponse<SkinPackageInfo> response) {
		SkinPackageInfo data = response.getData();

		// No link type gives a BannerTarget of type 0 rather than an error.
		if (data.getLink_type() == null) {
			Logger2.warn("HomeListViewModel", "click skin ip but no config data");
			return n_2.i(new BannerTarget(0));
		}

		if (data.getLink_type() == 4) {
			BannerTarget.Caption caption = new BannerTarget.Caption(data.getLink_name(), data.getLink_value());
			BannerTarget entity = new BannerTarget(4, caption);
			return n_2.i(entity);
		}
		else if (data.getLink_type() == 2) {
			// Type 2 needs a token first, then yields the first album found for the link value.
			String linkValue = data.getLink_value();
			return UserSession.getInstance().requestToken()
					.g(new AlbumQueryFunction(viewModel, linkValue))
					.j(new AlbumSourceFunction(viewModel));
		} else {
			// Any other link type ends the stream with an error.
			throw new IllegalArgumentException("click skin ip no support jump type, type = "
					+ data.getLink_type());
		}
	}
}
