/*
 * Keeps one shared queue of startup Runnables and runs it on the caller's thread, timing and
 * logging each task. The queue stays usable after start and can take more tasks for a later run.
 */
package startup.task.core;

import android.app.Application;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动任务队列：addTask 依次加入，start 按加入顺序在当前线程执行并清空队列。
 * 一个任务出错只记日志，不影响后面的任务。
 */
public class TaskManager {

    public static Application application;
    public static TaskManager instance;

    public final List<Runnable> tasks = new ArrayList<>();

    /**
     * 须在 getInstance 之前调用
     */
    public static synchronized void init(Application app) {
        application = app;
        // A second init keeps the existing instance and its queued tasks; it only replaces
        // application.
        if (instance == null) {
            instance = new TaskManager();
        }
    }

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TaskManager.init must be called first");
        }
        return instance;
    }

    public synchronized void addTask(Runnable task) {
        tasks.add(task);
    }

    public void start() {
        List<Runnable> pending;
        synchronized (this) {
            // The queue is copied and cleared under the lock. A task that calls addTask while
            // running adds to the emptied list, so the new task waits for the next start.
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            long start = System.currentTimeMillis();
            try {
                task.run();
            } catch (Throwable t) {
                Logger2.error("TaskManager", task.getClass().getSimpleName(), "failed:", t);
            }
            // Cost is logged for failed tasks too, measured from just before run.
            Logger2.info("TaskManager", task.getClass().getSimpleName(), "cost", System.currentTimeMillis() - start);
        }
    }
}
