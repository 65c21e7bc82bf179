package app.userinfo.temp;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util2.LogUtils;

import g.a.w.e_2;

public class CompleteInfoSuccessListener implements e_2<Boolean> {

    public final TempUserInfoViewModel viewModel;

    public CompleteInfoSuccessListener(TempUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Boolean result) {
        LogUtils.logError("TempUserInfoViewModel", "completeInfo updateUserInfo");
        // The incoming value is not checked. Observers always get success(true) here.
        viewModel.resultLiveData.i(Resource.success(true));
    }
}
