/*
 * Receives a Disposable and posts a loading Resource to the view model's updateResultLiveData,
 * without using the Disposable. UpdateNameStatusObserver shows nothing for the loading status.
 */
package app.user.name;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class LoadingConsumer implements Consumer<Disposable> {
    public final UpdateNameViewModel viewModel;

    public LoadingConsumer(UpdateNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.updateResultLiveData.postValue(Resource.loading());
    }
}
