/*
 * RxJava error handler that logs the failure through TimestampViewModel, then still calls the home
 * view model's loadScreenPop, so an error does not skip that step.
 */
package app.home;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class LoadErrorConsumer implements Consumer {

    /**
     * The View model.
     */
    public final BaseHomeViewModel viewModel;

    public LoadErrorConsumer(BaseHomeViewModel homeViewModel) {
        viewModel = homeViewModel;
    }

    @Override
    public void accept(Object e) throws Exception {
        TimestampViewModel.logThrowable((Throwable) e);
        viewModel.loadScreenPop();
    }
}
