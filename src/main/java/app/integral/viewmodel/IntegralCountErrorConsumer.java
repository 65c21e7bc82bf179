package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

public class IntegralCountErrorConsumer implements e_2 {
    public final IntegralViewModel viewModel;

    public IntegralCountErrorConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        this.viewModel.countData.i(Resource.error(""));
    }
}
