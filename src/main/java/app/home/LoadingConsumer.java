package app.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

/**
 * The type Loading consumer.
 */
public class LoadingConsumer implements Consumer {

    /**
     * The View model.
     */
    public final BaseHomeViewModel viewModel;

    /**
     * Instantiates a new Loading consumer.
     *
     * @param homeViewModel the home view model
     */
    public LoadingConsumer(BaseHomeViewModel homeViewModel) {
        viewModel = homeViewModel;
    }

    @Override
    public void accept(Object disposable) throws Exception {
        viewModel.versionInfoLiveData.postValue(Resource.loading());
    }
}
