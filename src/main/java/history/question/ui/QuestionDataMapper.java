package history.question.ui;

import app.home.model.ApiResponse;
import g.a.w.f_2;

/**
 * Unwraps the API response to its data payload.
 */
public class QuestionDataMapper implements f_2 {
    public QuestionDataMapper(HistoryQuestionViewModel viewModel) {
    }

    @Override
    public Object apply(Object response) {
        return ((ApiResponse) response).getData();
    }
}
