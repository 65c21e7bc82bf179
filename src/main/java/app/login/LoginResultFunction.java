/*
 * Takes the result payload out of a QR-code response; it is the first map step of the QR request
 * chain.
 */
package app.login;

import app.home.model.QrVoiceResponse;
import app.home.model.QrVoiceResponse.QrVoiceData;

import io.reactivex.functions.Function;

public class LoginResultFunction implements Function<QrVoiceResponse, QrVoiceData> {

    public LoginResultFunction(QrCodeLoginViewModel viewModel) {
    }

    @Override
    public QrVoiceData apply(final QrVoiceResponse qrVoiceResponse) {
        return qrVoiceResponse.getResult();
    }
}
