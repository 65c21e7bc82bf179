/*
 * Turns any sign-in request error into an error Resource on signInResource, dropping the
 * throwable, so SignInObserver shows the error toast.
 */
package app.signin;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

/**
 * 签到请求失败
 */
public class SignInErrorConsumer implements Consumer {

    private final SignInViewModel viewModel;
    public SignInErrorConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Object throwable) {
        viewModel.signInResource.postValue(Resource.error(""));
    }
}
