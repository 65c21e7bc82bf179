/*
 * Posts the finished QR voice data as a success Resource to the view model's resultLiveData;
 * postValue allows calls from a background thread.
 */
package app.userinfo;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.QrVoiceResponse;

import io.reactivex.functions.Consumer;

public class UserInfoSuccessConsumer implements Consumer<QrVoiceResponse.QrVoiceData> {
    public final UserInfoViewModel viewModel;

    public UserInfoSuccessConsumer(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(QrVoiceResponse.QrVoiceData qrVoiceData) {
        viewModel.resultLiveData.postValue(Resource.success(qrVoiceData));
    }
}
