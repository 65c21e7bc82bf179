/*
 * Fetches the current user's weekly task list and publishes it through weeklyTasks. rewardResult
 * is fed from outside by the weekly reward success and error handlers, keyed by reward id. The
 * fetch subscription joins the inherited disposables.
 */
package app.daily.rank;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.home.model.ApiResponse;
import app.resources2.TimestampViewModel;
import app.wear.api.TaskApi;
import family.clockin.WeeklyTasks;
import io.reactivex.functions.Consumer;
import rx.transform.IoMainTransformer;

import app.text.AppUtils;

public class WeeklyTaskViewModel extends TimestampViewModel {
    /**
     * Holds the latest weekly task response, or an error when the request fails or returns no
     * list.
     */
    public final MutableLiveData<Resource<WeeklyTasks>> weeklyTasks;
    /**
     * Holds per-reward outcomes whose data is the reward id, posted by WeeklyRewardSuccessHandler
     * and WeeklyRewardErrorHandler.
     */
    public final MutableLiveData<Resource<Long>> rewardResult;

    public WeeklyTaskViewModel(Application application) {
        super(application);
        rewardResult = new MutableLiveData<>();
        weeklyTasks = new MutableLiveData<>();
    }

    public void loadWeeklyTasks() {
        disposables.add(ApiClientFactory.createService(TaskApi.class)
                .getWeeklyTaskList(UserSession.getInstance().getUidAsLong())
                .compose(new IoMainTransformer<>())
                .subscribe(new Consumer<ApiResponse<WeeklyTasks>>() {
                    @Override
                    public void accept(ApiResponse<WeeklyTasks> response) {
                        // Success needs both the data and its task list. A response missing either
                        // posts an error with an empty message, even though the request itself
                        // completed.
                        if (response.getData() != null && response.getData().getWeeklyTaskList() != null) {
                            weeklyTasks.postValue(Resource.success(response.getData()));
                        } else {
                            weeklyTasks.postValue(Resource.error(""));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The failure is logged first, then passed with weeklyTasks to
                        // AppUtils.postError.
                        logErrorWithMessage("DailyWeeklyViewModel", throwable);
                        AppUtils.postError(throwable, weeklyTasks);

                    }
                }));
    }

}
