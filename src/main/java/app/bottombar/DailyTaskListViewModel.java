package app.bottombar;

import android.app.Application;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import d.o.p_2;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.TaskApi;
import app.home.model.ApiResponse;
import family.clockin.DailyTask;
import app.util2.JsonUtils;

import g.a.u.b;

import java.util.Collections;
import java.util.List;

/**
 * 今日任务列表
 */
public class DailyTaskListViewModel extends TimestampViewModel {

    public final p_2<Resource<List<DailyTask>>> tasks = new p_2<>();

    public DailyTaskListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadTasks() {

        // When the user is logged out, the list is requested with uid 0.
        b d = ApiClientFactory.createService(TaskApi.class)
                .getDailyTaskList(UserManager.getInstance().isLogin() ?
                        JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid) : 0L)
                .j(data -> {

                    // The list is sorted by DailyTask's natural order before filterTasks, so
                    // subclasses receive the ordered list.
                    List<DailyTask> tasks = (List<DailyTask>) ((ApiResponse) data).getData();

                    // 排序
                    Collections.sort(tasks);

                    return filterTasks(tasks);
                })
                .b(new IoMainTransformer())
                .n(tasks -> {

                    // The page event is reported with the stored timestamp. The timestamp is then
                    // reset to 0.
                    YouShuManager.track(YouShuManager.buildPageEvent("\u4eca\u65e5\u4efb\u52a1\u9875\u9762",
                            true, super.timestamp).getTranceContent());
                    super.timestamp = 0L;

                    this.tasks.i(Resource.success(tasks));

                }, t -> {

                    logThrowable(t);

                    YouShuManager.track(YouShuManager.buildPageErrorEvent("\u4eca\u65e5\u4efb\u52a1\u9875\u9762",
                            false, t).getTranceContent());

                    // Errors are posted with an empty message.
                    this.tasks.i(Resource.error(""));
                });
        disposables.c(d);
    }

    /**
     * 子类可在此过滤任务列表，默认原样返回
     */
    public List<DailyTask> filterTasks(List<DailyTask> clickTasks) {
        return clickTasks;
    }
}
