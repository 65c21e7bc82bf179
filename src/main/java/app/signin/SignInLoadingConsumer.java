/*
 * Posts a loading Resource to signInResource whenever called, ignoring its argument;
 * SignInObserver skips its dialog reset for this status.
 */
package app.signin;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class SignInLoadingConsumer implements Consumer {

    private final SignInViewModel viewModel;
    public SignInLoadingConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Object disposable) {
        viewModel.signInResource.postValue(Resource.loading());
    }
}
