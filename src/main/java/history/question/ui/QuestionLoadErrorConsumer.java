package history.question.ui;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import g.a.w.e_2;
import app.databinding2.StringResources;
import support.SharedHelpers;

/**
 * Turns a failed round submission into an error resource.
 */
public class QuestionLoadErrorConsumer implements e_2 {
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
            // Only error code 40003 shows the server's own message. Every other failure, API or
            // not, shows the generic tip_server_over text.
            if (apiError.getErrorCode() == 40003) {
                viewModel.resultLiveData.i(Resource.error(apiError.getErrorMsg()));
            } else {
                SharedHelpers.postStringError(viewModel.application, StringResources.tip_server_over, viewModel.resultLiveData);
            }
        } else {
            SharedHelpers.postStringError(viewModel.application, StringResources.tip_server_over, viewModel.resultLiveData);
        }
    }
}
