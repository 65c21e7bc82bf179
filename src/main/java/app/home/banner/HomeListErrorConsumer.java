package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.banner.model.BannerTarget;
import base.LogHelper;
import g.a.w.e_2;

/**
 * Logs the failure and posts an error state on skinResult instead of rethrowing.
 */
public class HomeListErrorConsumer implements e_2<Throwable> {

	public final HomeListViewModel viewModel;

	public HomeListErrorConsumer(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(Throwable throwable) {
		LogHelper.logThrowable(throwable);
		viewModel.skinResult.i(Resource.<BannerTarget>error(""));
	}
}
