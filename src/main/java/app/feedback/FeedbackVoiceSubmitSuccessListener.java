package app.feedback;

import app.home.model.ApiResponse;
import app.util2.SpUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

/**
 * Handles the response of a voice feedback submit.
 */
public class FeedbackVoiceSubmitSuccessListener implements e_2<ApiResponse<Object>> {

    public final FeedbackVoiceViewModel viewModel;

    public FeedbackVoiceSubmitSuccessListener(FeedbackVoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<Object> response) {
        if (response.getCode() == 0) {
            // Set before the success is posted, so observers already see submitted as true.
            viewModel.submitted = true;

            // Clears the "feedback" store, the same one loadLastEdit reads the draft from.
            SpUtils.getInstance("feedback").clear2();

            viewModel.submitResultLiveData.i(Resource.success(true));
        } else {
            viewModel.submitResultLiveData.i(Resource.error(""));
        }
    }
}
