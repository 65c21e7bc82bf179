/*
 * Reports a failed voice feedback submission on the voice view model's result LiveData, after
 * logging the throwable.
 */
package app.feedback;

import android.text.TextUtils;

import app.resources2.TimestampViewModel;
import app.text.AppUtils;
import app.util2.SpUtils;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class FeedbackVoiceSubmitErrorListener implements Consumer<Throwable> {

    public final FeedbackVoiceViewModel viewModel;

    public FeedbackVoiceSubmitErrorListener(FeedbackVoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);

        // An ApiException with a non-empty message clears the saved "feedback" preferences and
        // goes to AppUtils.postError. Any other failure posts an error with an empty message,
        // which the result observer turns into the generic failure toast.
        if (throwable instanceof ApiException && !TextUtils.isEmpty(throwable.getMessage())) {
            SpUtils.getInstance("feedback").clear();

            AppUtils.postError(throwable, viewModel.submitResultLiveData);
        } else {
            viewModel.submitResultLiveData.postValue(Resource.error(""));
        }
    }
}
