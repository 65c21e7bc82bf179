/*
 * Creates the inflation pool's threads, named AsyncInflate-Thread- plus a counter starting at 1,
 * at minimum priority so they yield CPU to normal-priority threads.
 */
package async.inflate;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class InflateThreadFactory implements ThreadFactory {

    public AtomicInteger threadCounter = new AtomicInteger();

    public InflateThreadFactory(AsyncInflater asyncInflater) {
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread thread = new Thread(runnable, new StringBuilder("AsyncInflate-Thread-").append(threadCounter.incrementAndGet()).toString());
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
