/*
 * Error handler for the one-off integral request. It logs the throwable, then posts an error
 * resource with an empty message so observers of the integral live data see the failure.
 */
package app.integral;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

public class IntegralErrorConsumer implements io.reactivex.functions.Consumer {

    public final IntegralInfoViewModel viewModel;

    public IntegralErrorConsumer(IntegralInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        // fail
        viewModel.integralLiveData.postValue(Resource.error(""));
    }
}
