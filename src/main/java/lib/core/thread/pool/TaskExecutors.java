package lib.core.thread.pool;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 公用线程池
 */
public class TaskExecutors {

    /** IO 任务（数据库、文件） */
    public static final Executor ioExecutor = Executors.newFixedThreadPool(4);
}
