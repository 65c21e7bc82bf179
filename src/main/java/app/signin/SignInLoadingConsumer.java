package app.signin;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

public class SignInLoadingConsumer implements e_2 {

    private final SignInViewModel viewModel;
    public SignInLoadingConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }
    /**
     * SignInObserver leaves the dialog's loading view untouched while this LOADING value is
     * current.
     */
    @Override
    public void accept(Object disposable) {
        viewModel.signInResource.i(Resource.loading());
    }
}
