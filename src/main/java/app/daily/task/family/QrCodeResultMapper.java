package app.daily.task.family;

import app.home.model.QrVoiceResponse;

import g.a.w.f_2;

public class QrCodeResultMapper implements f_2 {

    public QrCodeResultMapper(FamilyTaskViewModel viewModel) {
        
    }

    @Override
    public Object apply(Object o) {
        // Passes on only the result part of the response.
        return ((QrVoiceResponse) o).getResult();
    }
}
