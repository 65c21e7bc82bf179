package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import g.a.w.e_2;

public class IntegralCountConsumer implements e_2 {
    public final IntegralViewModel viewModel;

    public IntegralCountConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        if (apiResponse.getData() == null) {
            this.viewModel.countData.i(Resource.success(0));
        } else {
            this.viewModel.countData.i(Resource.success((Integer) apiResponse.getData()));
        }
    }
}
