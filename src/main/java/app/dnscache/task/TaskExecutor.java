/*
 * A single shared pool of two threads for background work: at most two submitted tasks run at once
 * and the rest wait in its queue.
 */
package app.dnscache.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 解析缓存的后台任务线程池。
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * The Future from submit is dropped, so an exception thrown by a task is not passed back to
     * the caller.
     */
    public void submit(Runnable task) {
        executor.submit(task);
    }
}
