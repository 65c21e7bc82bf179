package app.login;

import android.graphics.Bitmap;

import app.text.AppUtils;
import app.home.model.QrVoiceResponse.QrVoiceData;
import app.mq.MqService;

import io.reactivex.functions.Function;

/**
 * Decodes the Base64 QR image into a Bitmap on the data object. As a side effect, it stores the
 * server session id in MqService.sessionId.
 */
public class QrCodeBitmapFunction implements Function<QrVoiceData, QrVoiceData> {

    public final QrCodeLoginViewModel viewModel;

    public QrCodeBitmapFunction(QrCodeLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public QrVoiceData apply(QrVoiceData qrVoiceData) {
        final Bitmap bitmap = AppUtils.decodeBase64Bitmap(qrVoiceData.getQrCode());
        qrVoiceData.setBitmap(bitmap);
        MqService.sessionId = qrVoiceData.getSid();
        return qrVoiceData;
    }
}
