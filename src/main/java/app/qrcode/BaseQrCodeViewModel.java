/*
 * Base class for the QR code view models. It keeps one shared LiveData that subclasses and their
 * Rx consumers post QR results into. Its parent, MqResultReceiveHelper, supplies the rest of the
 * behaviour.
 */
package app.qrcode;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.home.model.QrVoiceResponse;
import app.mq.MqResultReceiveHelper;

public abstract class BaseQrCodeViewModel extends MqResultReceiveHelper {

    /**
     * Public and mutable so helper consumers such as QrCodeSuccessConsumer can post to it
     * directly; observers should use the read-only getter.
     */
    public MutableLiveData<Resource<QrVoiceResponse.QrVoiceData>> resultLiveData = new MutableLiveData<>();

    public BaseQrCodeViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the same instance as resultLiveData, typed as LiveData so observers cannot post
     * values.
     */
    public LiveData<Resource<QrVoiceResponse.QrVoiceData>> getResultLiveData() {
        return resultLiveData;
    }

}
