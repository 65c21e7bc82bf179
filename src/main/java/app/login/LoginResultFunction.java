package app.login;

import app.home.model.QrVoiceResponse;
import app.home.model.QrVoiceResponse.QrVoiceData;

import g.a.w.f_2;

/**
 * Takes the QR data out of the response wrapper.
 */
public class LoginResultFunction implements f_2<QrVoiceResponse, QrVoiceData> {

    public LoginResultFunction(QrCodeLoginViewModel viewModel) {
    }

    @Override
    public QrVoiceData apply(final QrVoiceResponse qrVoiceResponse) {
        return qrVoiceResponse.getResult();
    }
}
