/*
 * Removes five task types from the sorted daily task list built by DailyTaskListViewModel by
 * overriding its filterTasks hook. Loading, sorting and posting the result are all inherited
 * unchanged.
 */
package app.bottombar;

import android.app.Application;

import androidx.annotation.NonNull;

import family.clockin.DailyTask;

import java.util.Iterator;
import java.util.List;

/**
 * 去掉部分任务类型后的今日任务列表
 */
public class DailyTaskFilterViewModel extends DailyTaskListViewModel {

    public DailyTaskFilterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public List<DailyTask> filterTasks(List<DailyTask> clickTasks) {
        // A null list is passed straight back, so the success result posted by loadTasks then
        // carries null data.
        if (clickTasks == null) {
            return clickTasks;
        }
        Iterator<DailyTask> iterator = clickTasks.iterator();
        while (iterator.hasNext()) {
            DailyTask task = iterator.next();
            // 移除这些类型的任务
            if (
                    "roompk".equals(task.getTask_type())
                            || "history".equals(task.getTask_type())
                            || "new_concept".equals(task.getTask_type())
                            || "quick_calculate".equals(task.getTask_type())
                            || "use_new_skin".equals(task.getTask_type())
            ) {
                // Removal goes through the iterator, so the list is edited in place while it is
                // walked; for types [roompk, X, history] only X remains, still in its sorted
                // position.
                iterator.remove();
            }
        }
        return clickTasks;
    }
}
