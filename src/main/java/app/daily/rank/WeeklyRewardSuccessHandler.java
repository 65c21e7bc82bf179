/*
 * Success consumer for a weekly reward request. It posts a success result carrying the reward id
 * to the view model's rewardResult.
 */
package app.daily.rank;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;
import io.reactivex.functions.Consumer;

public class WeeklyRewardSuccessHandler implements Consumer<ApiResponse<Object>> {
    public final WeeklyTaskViewModel viewModel;
    public final long rewardId;

    public WeeklyRewardSuccessHandler(WeeklyTaskViewModel viewModel, long rewardId) {
        this.viewModel = viewModel;
        this.rewardId = rewardId;
    }

    @Override
    public void accept(ApiResponse<Object> response) {
        // The payload is the reward id, not the response body, so observers match each result to
        // its reward by id.
        viewModel.rewardResult.postValue(Resource.success(rewardId));
    }
}
