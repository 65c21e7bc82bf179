package app.signin;

import g.a.w.e_2;

public class VipStatusConsumer implements e_2 {

    private final SignInViewModel viewModel;

    public VipStatusConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Posts the close timer's value; AwardDialogObserver then dismisses awardDialog.
     */
    @Override
    public void accept(Object o) {
        Integer status = (Integer) o;
        viewModel.vipStatus.i(status);
    }
}
