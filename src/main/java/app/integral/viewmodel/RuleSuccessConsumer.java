package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserExpInfo;
import g.a.w.e_2;

public class RuleSuccessConsumer implements e_2 {
    public final IntegralViewModel viewModel;

    public RuleSuccessConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        UserExpInfo userExpInfo = (UserExpInfo) o;
        this.viewModel.ruleData.i(Resource.success(userExpInfo));
    }
}
