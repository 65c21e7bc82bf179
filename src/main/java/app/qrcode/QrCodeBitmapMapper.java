/*
 * Turns an image URL into QR result data for the image-URL path of QrCodeOrderViewModel. It
 * downloads the bitmap and wraps it in an otherwise empty QrVoiceData.
 */
package app.qrcode;

import android.graphics.Bitmap;

import app.text.AppUtils;
import app.home.model.QrVoiceResponse;
import io.reactivex.functions.Function;

public class QrCodeBitmapMapper implements Function {

    /**
     * The view model argument is not stored.
     */
    public QrCodeBitmapMapper(QrCodeOrderViewModel viewModel) {

    }


    @Override
    public Object apply(Object url) {
        // This is a blocking network fetch, so it belongs inside an Rx chain rather than on the
        // calling thread.
        Bitmap bitmap = AppUtils.getBitmapFromNetwork((String) url);
        QrVoiceResponse.QrVoiceData data = new QrVoiceResponse.QrVoiceData();
        data.setBitmap(bitmap);
        return data;
    }
}
