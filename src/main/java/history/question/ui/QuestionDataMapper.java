/*
 * RxJava map step that unwraps an ApiResponse into its data payload; the view model argument is
 * not kept.
 */
package history.question.ui;

import app.home.model.ApiResponse;
import io.reactivex.functions.Function;

public class QuestionDataMapper implements Function {
    public QuestionDataMapper(HistoryQuestionViewModel viewModel) {
    }

    @Override
    public Object apply(Object response) {
        return ((ApiResponse) response).getData();
    }
}
