/*
 * Error consumer for a weekly reward request. It logs the throwable and posts an error result
 * tagged with the reward id to the view model's rewardResult, so observers can tell which reward
 * failed.
 */
package app.daily.rank;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class WeeklyRewardErrorHandler implements Consumer<Throwable> {
    public final WeeklyTaskViewModel viewModel;
    public final long rewardId;

    public WeeklyRewardErrorHandler(WeeklyTaskViewModel viewModel, long rewardId) {
        this.viewModel = viewModel;
        this.rewardId = rewardId;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logErrorWithMessage("DailyWeeklyViewModel", throwable);
        // postValue lets this run off the main thread. The reward id travels with the error as its
        // data.
        viewModel.rewardResult.postValue(Resource.error(throwable.getMessage(), rewardId));
    }
}
