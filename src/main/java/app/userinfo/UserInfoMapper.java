/*
 * Fills in QR voice data in place before it reaches subscribers. It decodes the Base64 QR code
 * into a bitmap, downloads the voice file into the pay voice directory and stores its local path.
 */
package app.userinfo;

import app.text.AppUtils;
import app.integral.base.VoiceDownloadHelper;
import app.home.model.QrVoiceResponse;
import app.mq.MqService;

import io.reactivex.functions.Function;

public class UserInfoMapper implements Function<QrVoiceResponse.QrVoiceData, QrVoiceResponse.QrVoiceData> {
    public final UserInfoViewModel viewModel;

    public UserInfoMapper(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public QrVoiceResponse.QrVoiceData apply(QrVoiceResponse.QrVoiceData data) {
        // The decode and the download run on whichever scheduler this map step runs on.
        data.setBitmap(AppUtils.decodeBase64Bitmap(data.getQrCode()));

        //获取音频地址
        data.setVoiceLocalPath(viewModel.repository.downloadVoice(VoiceDownloadHelper.payVoiceDir,
                data.getVoiceUrl()));
        // Side effect: each mapped response overwrites the static MqService.sessionId with its sid.
        MqService.sessionId = data.getSid();
        return data;
    }
}
