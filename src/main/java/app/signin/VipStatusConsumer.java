/*
 * Forwards each emitted Integer to vipStatus; for the showAward timer that value is 1.
 */
package app.signin;

import io.reactivex.functions.Consumer;

public class VipStatusConsumer implements Consumer {

    private final SignInViewModel viewModel;

    public VipStatusConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Integer status = (Integer) o;
        viewModel.vipStatus.postValue(status);
    }
}
