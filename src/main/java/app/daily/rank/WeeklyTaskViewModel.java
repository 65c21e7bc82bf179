package app.daily.rank;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.home.model.ApiResponse;
import app.resources2.TimestampViewModel;
import app.wear.api.TaskApi;
import family.clockin.WeeklyTasks;
import io.reactivex.functions.Consumer;
import rx.transform.IoMainTransformer;

import app.text.RxHelper;

/**
 * Loads the weekly task list and carries the outcome of reward claims.
 */
public class WeeklyTaskViewModel extends TimestampViewModel {
    public final p_2<Resource<WeeklyTasks>> weeklyTasks;
    /**
     * Each result carries the reward id, on success and on error, so observers can tell which
     * reward it belongs to.
     */
    public final p_2<Resource<Long>> rewardResult;

    public WeeklyTaskViewModel(Application application) {
        super(application);
        rewardResult = new p_2<>();
        weeklyTasks = new p_2<>();
    }

    /**
     * Unlike the rank loaders, this has no in-flight guard, so repeated calls start parallel
     * requests.
     */
    public void loadWeeklyTasks() {
        disposables.c(ApiClientFactory.createService(TaskApi.class)
                .getWeeklyTasks(UserManager.getInstance().getUidAsLong())
                .b(new IoMainTransformer<>())
                .n(new Consumer<ApiResponse<WeeklyTasks>>() {
                    @Override
                    public void accept(ApiResponse<WeeklyTasks> response) {
                        // The response code is not checked; only a present weekly task list counts
                        // as success.
                        if (response.getData() != null && response.getData().getWeeklyTaskList() != null) {
                            weeklyTasks.i(Resource.success(response.getData()));
                        } else {
                            weeklyTasks.i(Resource.error(""));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logErrorWithMessage("DailyWeeklyViewModel", throwable);
                        RxHelper.postError(throwable, weeklyTasks);

                    }
                }));
    }

}
