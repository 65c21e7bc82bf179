/*
 * Maps the server QR response to its result data. It decodes the base64 QR image into a bitmap and
 * stores the returned session id in MqService.sessionId, which is shared static state.
 */
package app.qrcode;

import android.graphics.Bitmap;

import app.text.AppUtils;
import app.home.model.QrVoiceResponse;
import app.mq.MqService;
import io.reactivex.functions.Function;

public class QrCodeResultMapper implements Function {

    public final QrCodeOrderViewModel viewModel;

    public QrCodeResultMapper(QrCodeOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object obj) {
        QrVoiceResponse response = (QrVoiceResponse) obj;
        // When the result is null, null is returned. RxJava 2 treats a null from map as an error,
        // so the error consumer runs instead.
        QrVoiceResponse.QrVoiceData data = response.getResult();

        if (data != null) {
            Bitmap bitmap = AppUtils.decodeBase64Bitmap(data.getQrCode());
            data.setBitmap(bitmap);
            // Overwrites the static session id each time a QR code is created successfully, so
            // only the latest session is kept.
            MqService.sessionId = data.getSid();
        }
        return data;
    }
}
