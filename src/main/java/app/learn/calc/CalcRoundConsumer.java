/*
 * Success handler for the round request that feeds CalcViewModel.roundData.
 */
package app.learn.calc;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.text.AppUtils;
import app.home.model.ApiResponse;

import io.reactivex.functions.Consumer;

public class CalcRoundConsumer implements Consumer<ApiResponse<LearnRoundData>> {
    public final CalcViewModel viewModel;

    public CalcRoundConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<LearnRoundData> response) {
        // A round is posted as success only when the reply has data and a non-empty question list.
        // Anything else, including a round with zero questions, becomes an empty-message error.
        if (response != null && response.getData() != null && !AppUtils.isNullOrEmpty(response.getData().getQuestionList())) {
            viewModel.roundData.postValue(Resource.success(response.getData()));
        } else {
            viewModel.roundData.postValue(Resource.error(""));
        }
    }
}
