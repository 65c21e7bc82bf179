/*
 * Takes a successful count response and posts its payload to the view model's countData as a
 * success resource. If the response carries no data, it posts 0 instead.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import io.reactivex.functions.Consumer;

public class IntegralCountConsumer implements Consumer {
    public final IntegralViewModel viewModel;

    public IntegralCountConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        // A missing payload still counts as success, so observers see a count of 0 rather than an
        // error.
        if (apiResponse.getData() == null) {
            this.viewModel.countData.postValue(Resource.success(0));
        } else {
            this.viewModel.countData.postValue(Resource.success((Integer) apiResponse.getData()));
        }
    }
}
