/*
 * Maps a QrVoiceResponse to its QrVoiceData result for the next step of the stream.
 */
package app.userinfo;

import app.home.model.QrVoiceResponse;

import io.reactivex.functions.Function;

public class ResultExtractor implements Function<QrVoiceResponse, QrVoiceResponse.QrVoiceData> {
    public ResultExtractor(UserInfoViewModel viewModel) {
    }

    @Override
    public QrVoiceResponse.QrVoiceData apply(QrVoiceResponse entity) {
        return entity.getResult();
    }
}
