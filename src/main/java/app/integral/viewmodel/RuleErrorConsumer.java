/*
 * Handles a failed UserExpInfo request. It logs the throwable through
 * TimestampViewModel.logThrowable, then posts an error resource with an empty message to the view
 * model's ruleData.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class RuleErrorConsumer implements Consumer {
    public final IntegralViewModel viewModel;

    public RuleErrorConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        this.viewModel.ruleData.postValue(Resource.error(""));
    }
}
