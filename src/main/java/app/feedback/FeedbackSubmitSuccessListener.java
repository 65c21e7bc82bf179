/*
 * Handles a completed submit response. A zero code clears the "feedback" preferences, where the
 * draft is saved, and posts success(true). Any other code posts an error with an empty message and
 * leaves the preferences untouched.
 */
package app.feedback;

import app.home.model.ApiResponse;
import app.util2.SpUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class FeedbackSubmitSuccessListener implements Consumer<ApiResponse<Object>> {

    public final FeedbackSubmitViewModel viewModel;

    public FeedbackSubmitSuccessListener(FeedbackSubmitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<Object> response) {
        if (response.getCode() == 0) {
            SpUtils.getInstance("feedback").clear();
            viewModel.submitResultLiveData.postValue(Resource.success(true));
        } else {
            viewModel.submitResultLiveData.postValue(Resource.error(""));
        }
    }
}
