/*
 * Error callback for the banner request of the voice search page: it logs the failure and sets an
 * error resource on the view model's bannerResult.
 */
package app.theme;

import app.home.model.HomeResponse;
import app.resources2.TimestampViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import io.reactivex.functions.Consumer;

public class BannerErrorConsumer implements Consumer<Throwable> {

	public final VoiceSearchViewModel viewModel;

	public BannerErrorConsumer(VoiceSearchViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		TimestampViewModel.logThrowable(throwable);
		viewModel.bannerResult.setValue(Resource.<List<HomeResponse.HomeData.HomeBanner>>error(""));
	}
}
