package app.daily.handler;

/**
 * Listener of task operation.
 */
public interface TaskListener {
    void onTaskFinish(String taskType);
}
