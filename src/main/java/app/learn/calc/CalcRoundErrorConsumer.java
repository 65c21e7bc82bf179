/*
 * Failure handler for the round request that feeds CalcViewModel.roundData. It logs every
 * Throwable before choosing how to post it, so the log is written even when AppUtils.postError
 * does the reporting.
 */
package app.learn.calc;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class CalcRoundErrorConsumer implements Consumer<Throwable> {
    public final CalcViewModel viewModel;

    public CalcRoundErrorConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);

        // ApiException goes through AppUtils; every other failure yields an empty-message
        // error.
        if (throwable instanceof ApiException) {
            AppUtils.postError(throwable, viewModel.roundData);
        } else {
            viewModel.roundData.postValue(Resource.error(""));
        }
    }
}
