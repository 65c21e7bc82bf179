/*
 * Success handler that posts the end-of-round reply to NewConceptLessonViewModel.endData. A null
 * reply or one without data is posted as an empty-message error, so a success always carries
 * EndData.
 */
package app.learn.concept;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.home.model.ApiResponse;

import io.reactivex.functions.Consumer;

public class NewConceptEndObserver implements Consumer<ApiResponse<LearnRoundData.EndData>> {
    public final NewConceptLessonViewModel viewModel;

    public NewConceptEndObserver(NewConceptLessonViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<LearnRoundData.EndData> response) {
        if (response == null || response.getData() == null) {
            viewModel.endData.postValue(Resource.error(""));
        } else {
            viewModel.endData.postValue(Resource.success(response.getData()));
        }
    }
}
