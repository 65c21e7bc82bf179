/*
 * Reports a failed feedback submission on the submit view model's result LiveData, after logging
 * the throwable.
 */
package app.feedback;

import android.text.TextUtils;

import app.resources2.TimestampViewModel;
import app.text.AppUtils;
import app.util2.SpUtils;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class FeedbackSubmitErrorListener implements Consumer<Throwable> {

    public final FeedbackSubmitViewModel viewModel;

    public FeedbackSubmitErrorListener(FeedbackSubmitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);

        // Only an ApiException with a non-empty message clears the "feedback" preferences and is
        // passed to AppUtils.postError. Any other failure, including an ApiException with an empty
        // message, posts an error with an empty message and keeps the stored preferences.
        if (throwable instanceof ApiException && !TextUtils.isEmpty(throwable.getMessage())) {
            SpUtils.getInstance("feedback").clear();
            AppUtils.postError(throwable, viewModel.submitResultLiveData);
        } else {
            viewModel.submitResultLiveData.postValue(Resource.error(""));
        }
    }
}
