/*
 * Error handler for the home data Rx chain: it logs the throwable, then publishes an error
 * Resource on the view model's resultLiveData.
 */
package app.mine.home;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer {

    public final MineHomeViewModel viewModel;

    public ErrorConsumer(MineHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        // RxJava hands the failure in as Object, and the cast assumes only Throwables arrive.
        Throwable t = (Throwable) o;
        TimestampViewModel.logThrowable(t);

        viewModel.resultLiveData.postValue(Resource.error(""));
    }
}
