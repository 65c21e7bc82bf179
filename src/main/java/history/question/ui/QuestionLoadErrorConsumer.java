/*
 * RxJava error consumer for the round-end request. It logs the throwable, then posts an error
 * Resource to resultLiveData, where QuestionResultObserver hides loading and toasts the message.
 */
package history.question.ui;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;
import app.databinding2.StringResources;
import app.text.AppUtils;

public class QuestionLoadErrorConsumer implements Consumer {
    public final HistoryQuestionViewModel viewModel;

    public QuestionLoadErrorConsumer(HistoryQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
        TimestampViewModel.logThrowable(error);
        if (error instanceof ApiException) {
            ApiException apiError = (ApiException) error;
            // Only code 40003 posts the server's own message; other API errors and non-API
            // throwables get the generic tip_server_over string.
            if (apiError.getErrorCode() == 40003) {
                // postValue is used so this can run off the main thread; observers receive the
                // value on the main thread.
                viewModel.resultLiveData.postValue(Resource.error(apiError.getErrorMsg()));
            } else {
                AppUtils.postStringError(viewModel.getApplication(), StringResources.tip_server_over, viewModel.resultLiveData);
            }
        } else {
            AppUtils.postStringError(viewModel.getApplication(), StringResources.tip_server_over, viewModel.resultLiveData);
        }
    }
}
