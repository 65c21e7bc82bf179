/*
 * Maps a QrVoiceData by decoding its base64 QR code string into a bitmap, storing that bitmap on
 * the same object and returning the object.
 */
package app.daily.task.family;

import app.text.AppUtils;
import app.home.model.QrVoiceResponse;

import io.reactivex.functions.Function;

public class QrCodeBitmapMapper implements Function {

    public QrCodeBitmapMapper(FamilyTaskViewModel viewModel) {
        
    }

    @Override
    public Object apply(Object o) {
        QrVoiceResponse.QrVoiceData data = (QrVoiceResponse.QrVoiceData) o;
        // 获取二维码
        data.setBitmap(AppUtils.decodeBase64Bitmap(data.getQrCode()));
        return data;
    }
}
