/*
 * Posts a loading resource to albumLiveData when the track request is subscribed, so observers see
 * loading before any result or error.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingConsumer implements Consumer<Disposable> {

    public final PlayViewModel viewModel;

    public LoadingConsumer(PlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.albumLiveData.postValue(Resource.loading());
    }
}
