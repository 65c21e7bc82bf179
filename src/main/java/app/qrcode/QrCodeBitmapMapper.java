package app.qrcode;

import android.graphics.Bitmap;

import app.business.AppUtils;
import app.home.model.QrVoiceResponse;

/**
 * Turns an image URL into QR data whose only field set is the bitmap fetched from that URL.
 */
public class QrCodeBitmapMapper implements g.a.w.f_2 {

    public QrCodeBitmapMapper(QrCodeOrderViewModel viewModel) {

    }


    @Override
    public Object apply(Object url) {
        Bitmap bitmap = AppUtils.getBitmapFromNetwork((String) url);
        QrVoiceResponse.QrVoiceData data = new QrVoiceResponse.QrVoiceData();
        data.setBitmap(bitmap);
        return data;
    }
}
