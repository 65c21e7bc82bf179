/*
 * On a zero response code, it marks the voice view model as submitted, clears the saved "feedback"
 * preferences and posts success(true). The flag is set before posting, so it is already true when
 * the observer runs. Other codes post an empty-message error and change nothing else.
 */
package app.feedback;

import app.home.model.ApiResponse;
import app.util2.SpUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class FeedbackVoiceSubmitSuccessListener implements Consumer<ApiResponse<Object>> {

    public final FeedbackVoiceViewModel viewModel;

    public FeedbackVoiceSubmitSuccessListener(FeedbackVoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<Object> response) {
        if (response.getCode() == 0) {
            viewModel.submitted = true;

            SpUtils.getInstance("feedback").clear();

            viewModel.submitResultLiveData.postValue(Resource.success(true));
        } else {
            viewModel.submitResultLiveData.postValue(Resource.error(""));
        }
    }
}
