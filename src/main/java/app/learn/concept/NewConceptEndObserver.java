package app.learn.concept;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.home.model.ApiResponse;

import g.a.w.e_2;

/**
 * Handles the end-of-round response for new-concept rounds.
 */
public class NewConceptEndObserver implements e_2<ApiResponse<LearnRoundData.EndData>> {
    public final NewConceptLessonViewModel viewModel;

    public NewConceptEndObserver(NewConceptLessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<LearnRoundData.EndData> response) {
        // A null response or null data becomes an empty-message error in endData.
        if (response == null || response.getData() == null) {
            viewModel.endData.i(Resource.error(""));
        } else {
            viewModel.endData.i(Resource.success(response.getData()));
        }
    }
}
