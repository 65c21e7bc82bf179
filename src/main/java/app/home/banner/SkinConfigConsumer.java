/*
 * Posts a resolved BannerTarget to the view model's skinResult as a success. HomeListErrorConsumer
 * posts to the same LiveData on failure.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.banner.model.BannerTarget;
import io.reactivex.functions.Consumer;

public class SkinConfigConsumer implements Consumer<BannerTarget> {

	public final HomeListViewModel viewModel;

	public SkinConfigConsumer(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(BannerTarget target) {
		viewModel.skinResult.postValue(Resource.success(target));
	}
}
