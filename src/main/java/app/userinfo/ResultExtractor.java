package app.userinfo;

import app.home.model.QrVoiceResponse;

import g.a.w.f_2;

/**
 * Takes the result payload out of the response wrapper; a null result passes through as null.
 */
public class ResultExtractor implements f_2<QrVoiceResponse, QrVoiceResponse.QrVoiceData> {
    public ResultExtractor(UserInfoViewModel viewModel) {
    }

    @Override
    public QrVoiceResponse.QrVoiceData apply(QrVoiceResponse entity) {
        return entity.getResult();
    }
}
