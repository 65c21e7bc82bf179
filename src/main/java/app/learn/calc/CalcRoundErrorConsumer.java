package app.learn.calc;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import com.shared.util.resource.ResourceErrors;
import app.resources2.TimestampViewModel;

import g.a.w.e_2;

/**
 * Failures starting a round are logged first.
 */
public class CalcRoundErrorConsumer implements e_2<Throwable> {
    public final CalcViewModel viewModel;

    public CalcRoundErrorConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);

        // ApiException goes through ResourceErrors; every other failure yields an empty-message
        // error.
        if (throwable instanceof ApiException) {
            ResourceErrors.postError(throwable, viewModel.roundData);
        } else {
            viewModel.roundData.i(Resource.error(""));
        }
    }
}
