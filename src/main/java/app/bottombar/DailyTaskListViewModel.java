/*
 * Loads today's task list for the current user and publishes it through the tasks LiveData as a
 * Resource. loadTasks fetches off the main thread, sorts the list and passes it through the
 * overridable filterTasks hook. On success it reports a page-load trace with the inherited
 * timestamp and posts the list. On failure it logs, reports a load error and posts an error with
 * an empty message. The subscription is added to the inherited disposables.
 */
package app.bottombar;

import android.app.Application;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.TaskApi;
import family.clockin.DailyTask;
import app.util2.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

/**
 * 今日任务列表
 */
public class DailyTaskListViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<DailyTask>>> tasks = new MutableLiveData<>();

    public DailyTaskListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadTasks() {

        // When nobody is logged in, the request is sent with uid 0 instead of reading the user
        // info.
        Disposable d = ApiClientFactory.createService(TaskApi.class)
                .getDailyTaskList(UserSession.getInstance().isLogin() ?
                        JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid) : 0L)
                .map(data -> {

                    List<DailyTask> tasks = data.getData();

                    // 排序
                    Collections.sort(tasks);

                    return filterTasks(tasks);
                })
                .compose(new IoMainTransformer<>())
                .subscribe(tasks -> {

                    YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("\u4eca\u65e5\u4efb\u52a1\u9875\u9762",
                            true, super.timestamp).getTranceContent());
                    // The timestamp is reset after it is reported, so a later successful load
                    // reports 0 unless the timestamp is set again.
                    super.timestamp = 0L;

                    this.tasks.postValue(Resource.success(tasks));

                }, t -> {

                    logThrowable(t);

                    YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("\u4eca\u65e5\u4efb\u52a1\u9875\u9762",
                            false, t).getTranceContent());

                    this.tasks.postValue(Resource.error(""));
                });
        disposables.add(d);
    }

    /**
     * 子类可在此过滤任务列表，默认原样返回
     */
    public List<DailyTask> filterTasks(List<DailyTask> clickTasks) {
        return clickTasks;
    }
}
