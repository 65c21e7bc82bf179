/*
 * RxJava error callback for the welfare receive request. It logs the throwable and posts an error
 * resource to the view model's receiveResource.
 */
package f.j.b.p.welfare;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class ReceiveErrorConsumer implements Consumer {
    public final WelfareViewModel viewModel;

    public ReceiveErrorConsumer(WelfareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TimestampViewModel.logThrowable(throwable);

        // Only an ApiException with error code 3 passes its server message on. Any other failure
        // posts a null message, and WelfareReceiveObserver replaces that with its generic failure
        // string.
        if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == 3) {
            viewModel.receiveResource.postValue(Resource.error(((ApiException) throwable).getErrorMsg()));
        } else {
            viewModel.receiveResource.postValue(Resource.error(null));
        }
    }
}
