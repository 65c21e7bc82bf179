package app.user.name;

import android.text.TextUtils;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import app.text.AppUtils;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public final UpdateNameViewModel viewModel;

    public ErrorConsumer(UpdateNameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);

        // An ApiException with a message goes through AppUtils. Any other failure posts an
        // error with an empty message, which UpdateNameStatusObserver shows as the generic server
        // tip.
        if (throwable instanceof ApiException && !TextUtils.isEmpty(throwable.getMessage())) {
            AppUtils.postError(throwable, viewModel.updateResultLiveData);
            return;
        }
        viewModel.updateResultLiveData.postValue(Resource.error(""));
    }
}
