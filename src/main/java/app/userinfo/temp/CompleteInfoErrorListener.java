/*
 * Error consumer for completing temporary user info: it posts success(false) to the view model's
 * result and logs the message.
 */
package app.userinfo.temp;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util2.LogUtils;

import io.reactivex.functions.Consumer;

public class CompleteInfoErrorListener implements Consumer<Throwable> {
    public final TempUserInfoViewModel viewModel;

    public CompleteInfoErrorListener(TempUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        // Failure arrives as a success carrying false, so observers must read the Boolean, not the
        // status.
        viewModel.resultLiveData.postValue(Resource.success(false));
        LogUtils.logError("TempUserInfoViewModel", "completeInfo:" + throwable.getMessage());
    }
}
