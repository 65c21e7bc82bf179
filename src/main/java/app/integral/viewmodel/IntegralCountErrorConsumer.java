/*
 * On any failure of the count request, posts an error resource with an empty message to the view
 * model's countData, without logging the throwable.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class IntegralCountErrorConsumer implements Consumer {
    public final IntegralViewModel viewModel;

    public IntegralCountErrorConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        this.viewModel.countData.postValue(Resource.error(""));
    }
}
