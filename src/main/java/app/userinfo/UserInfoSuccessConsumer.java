package app.userinfo;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.QrVoiceResponse;

import g.a.w.e_2;

/**
 * Receives the mapped QR data and hands it to resultLiveData wrapped as a success Resource.
 */
public class UserInfoSuccessConsumer implements e_2<QrVoiceResponse.QrVoiceData> {
    public final UserInfoViewModel viewModel;

    public UserInfoSuccessConsumer(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(QrVoiceResponse.QrVoiceData qrVoiceData) {
        // The same instance that UserInfoMapper filled in is passed on.
        viewModel.resultLiveData.i(Resource.success(qrVoiceData));
    }
}
