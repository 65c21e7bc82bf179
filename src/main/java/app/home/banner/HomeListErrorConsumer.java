/*
 * Logs any error and posts an error resource with an empty message to skinResult. skinResult
 * observers then see the failure instead of waiting for a result.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.banner.model.BannerTarget;
import app.log.Logger2;
import io.reactivex.functions.Consumer;

public class HomeListErrorConsumer implements Consumer<Throwable> {

	public final HomeListViewModel viewModel;

	public HomeListErrorConsumer(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(Throwable throwable) {
		Logger2.logThrowable(throwable);
		viewModel.skinResult.postValue(Resource.<BannerTarget>error(""));
	}
}
