package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;

import family.clockin.DailyTask;

/**
 * Base handler for a certain task.
 */
public abstract class TaskHandler {
    public BaseActivity activity;
    /**
     * Not set by the constructor, so it stays null until assigned. Users must check it first.
     */
    public TaskListener listener;

    public TaskHandler(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Here to release.
     */
    public abstract void release();

    /**
     * @return unique task key tag.
     */
    public abstract String getKey();

    /**
     * Do the task's operation.
     *
     * @param task task model.
     */
    public abstract void handle(DailyTask task);
}
