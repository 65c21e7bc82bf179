/*
 * Success consumer for completing temporary user info: it logs, then posts the received Boolean
 * wrapped in a success Resource.
 */
package app.userinfo.temp;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util2.LogUtils;

import io.reactivex.functions.Consumer;

public class CompleteInfoSuccessListener implements Consumer<Boolean> {

    public final TempUserInfoViewModel viewModel;

    public CompleteInfoSuccessListener(TempUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean result) {
        LogUtils.logError("TempUserInfoViewModel", "completeInfo updateUserInfo");
        // The incoming value is passed on to observers as is.
        viewModel.resultLiveData.postValue(Resource.success(result));
    }
}
