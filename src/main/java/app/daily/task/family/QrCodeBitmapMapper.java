package app.daily.task.family;

import app.business.AppUtils;
import app.home.model.QrVoiceResponse;

import g.a.w.f_2;

public class QrCodeBitmapMapper implements f_2 {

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
