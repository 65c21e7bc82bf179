package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.banner.model.BannerTarget;
import g.a.w.e_2;

/**
 * Posts every skin result it receives as a success on skinResult.
 */
public class SkinConfigConsumer implements e_2<BannerTarget> {

	public final HomeListViewModel viewModel;

	public SkinConfigConsumer(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(BannerTarget die) {
		viewModel.skinResult.i(Resource.success(die));
	}
}
