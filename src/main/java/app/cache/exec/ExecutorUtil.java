/*
 * Provides a shared pool of ten threads for background work and a reflective lookup that turns a
 * class name into a service class.
 */
package app.cache.exec;

import com.ximalaya.ting.android.xmlymmkv.component.MmkvValueInfoCentreService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorUtil {

  public static final ExecutorService executor = Executors.newFixedThreadPool(10,
      new NamedThreadFactory());

  /**
   * Returns null for a null name, for a class that cannot be loaded, or for one that does not
   * extend the service base type; load failures are printed, not thrown.
   */
  public static <T extends MmkvValueInfoCentreService> Class<T> findServiceClass(String className) {
    if (className == null) {
      return null;
    }
    try {
      Class<?> clazz = Class.forName(className);
      return MmkvValueInfoCentreService.class.isAssignableFrom(clazz) ? (Class<T>) clazz : null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static final void execute(Runnable runnable) {
    executor.execute(runnable);
  }
  public static final class NamedThreadFactory implements ThreadFactory {

    /**
     * The counter is static, so thread names stay unique across the pool, starting at
     * Thread_XmMmkv_1.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);

    private NamedThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
      String threadName = "Thread_XmMmkv_" + threadCounter.getAndIncrement();
      return new Thread(r, threadName);
    }
  }
}
