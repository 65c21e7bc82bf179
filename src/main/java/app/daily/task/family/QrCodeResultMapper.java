/*
 * Unwraps a QrVoiceResponse into its result object, which is the value passed further down the
 * chain.
 */
package app.daily.task.family;

import app.home.model.QrVoiceResponse;

import io.reactivex.functions.Function;

public class QrCodeResultMapper implements Function {

    public QrCodeResultMapper(FamilyTaskViewModel viewModel) {
        
    }

    @Override
    public Object apply(Object o) {
        return ((QrVoiceResponse) o).getResult();
    }
}
