/*
 * Success handler for the image-URL path of QrCodeOrderViewModel. It publishes the QrVoiceData as
 * a success Resource without any tracing.
 */
package app.qrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.QrVoiceResponse;
import io.reactivex.functions.Consumer;

public class QrCodeSuccessConsumer implements Consumer {

    public final QrCodeOrderViewModel viewModel;

    public QrCodeSuccessConsumer(QrCodeOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        // The cast assumes the upstream map emits QrVoiceData, which QrCodeBitmapMapper does.
        QrVoiceResponse.QrVoiceData qrVoiceData = (QrVoiceResponse.QrVoiceData) obj;
        viewModel.resultLiveData.postValue(Resource.success(qrVoiceData));
    }
}
