package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import g.a.w.e_2;

public class RuleErrorConsumer implements e_2 {
    public final IntegralViewModel viewModel;

    public RuleErrorConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        TimestampViewModel.logThrowable((Throwable) o);
        this.viewModel.ruleData.i(Resource.error(""));
    }
}
