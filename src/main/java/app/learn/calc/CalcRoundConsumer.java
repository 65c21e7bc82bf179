package app.learn.calc;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import com.wear.kid.business.AppUtils;
import app.home.model.ApiResponse;

import g.a.w.e_2;

/**
 * Handles the start-of-round response for quick calculate.
 */
public class CalcRoundConsumer implements e_2<ApiResponse<LearnRoundData>> {
    public final CalcViewModel viewModel;

    public CalcRoundConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse<LearnRoundData> response) {
        // A round with no questions is treated as an error, so a success always has questions to
        // show.
        if (response != null && response.getData() != null && !AppUtils.isNullOrEmpty(response.getData().getQuestionList())) {
            viewModel.roundData.i(Resource.success(response.getData()));
        } else {
            viewModel.roundData.i(Resource.error(""));
        }
    }
}
