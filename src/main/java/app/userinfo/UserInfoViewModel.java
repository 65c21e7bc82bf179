/*
 * QR code session view model that exposes the inherited mutable resultLiveData as read-only
 * LiveData of QR voice results.
 */
package app.userinfo;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.QrVoiceResponse;
import app.qrcode.QrCodeSessionViewModel;

public class UserInfoViewModel extends QrCodeSessionViewModel {

    public UserInfoViewModel(Application application) {
        super(application);
    }

    @Override
    public LiveData<Resource<QrVoiceResponse.QrVoiceData>> getResultLiveData() {
        // This is the same instance the consumers post to, returned as LiveData.
        return resultLiveData;
    }
}
