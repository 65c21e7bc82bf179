/*
 * Publishes the banner list of a home response to viewModel.bannerResult as a success, or posts an
 * error with an empty message when any level of the response is missing or the list is empty.
 */
package app.theme;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.home.model.HomeResponse;
import io.reactivex.functions.Consumer;

public class BannerConsumer implements Consumer<HomeResponse> {

    public final VoiceSearchViewModel viewModel;

    public BannerConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(HomeResponse homeResponse) {
        // Each level is checked before getBannerList is called, so a partial response becomes an
        // error instead of a NullPointerException.
        if (homeResponse != null && homeResponse.getResult() != null
                && !AppUtils.isNullOrEmpty(homeResponse.getResult().getBannerList())) {
            viewModel.bannerResult.postValue(Resource.success(homeResponse.getResult().getBannerList()));
        } else {
            viewModel.bannerResult.postValue(Resource.error(""));
        }
    }
}
