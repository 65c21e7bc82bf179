/*
 * RxJava error handler for a skin purchase that logs the throwable and posts an error Resource to
 * the view model's purchase LiveData.
 */
package app.skin.dialog;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

/**
 * 购买皮肤失败回调
 **/

public class PurchaseErrorConsumer implements Consumer<Throwable> {

    public final SkinViewModel viewModel;

    public PurchaseErrorConsumer(SkinViewModel h) {
        viewModel = h;
    }

    @Override
    public void accept(Throwable t) {
        TimestampViewModel.logThrowable(t);

        // Only an ApiException carries a server message; any other throwable posts an empty
        // message.
        String errorMsg = "";
        if (t instanceof ApiException) {
            ApiException exception = (ApiException) t;
            errorMsg = exception.getErrorMsg();
        }

        viewModel.purchaseLiveData.postValue(Resource.error(errorMsg));
    }
}
