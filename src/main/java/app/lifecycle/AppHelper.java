/*
 * Holds process-wide Android globals: the Application, a main-thread Handler and a lazily started
 * worker Handler. getApplication resolves the Application through ActivityThread reflection,
 * starts the worker thread, and registers the shared ActivityTracker on it, moving the
 * registration if an Application of a different class is found. Callers add foreground and
 * background listeners to that tracker and post work to the main thread through runOnMainThread.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.reflect.Method;

import app.util.LogUtil;

/**
 * 检测Activity列表
 */
public class AppHelper {

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static Handler mainHandler;

    public static Handler workerHandler;

    public static ActivityTracker tracker = new ActivityTracker();

    public static boolean requireInit = false;

    public static boolean isDebug;

    static {
        // Bound to the main looper when the class loads, so it can be used from any thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 通过反射获取APP上下文
     */
    public static Application getApplication() {
        if (null != application) {
            return application;
        }
        final Application appInner = findApplication();
        // Cleared before the fallback lookup, so that second call returns null instead of
        // throwing.
        requireInit = false;
        initWorkerThread();
        if (null == application) {
            application = (null != appInner ? appInner : findApplication());
            if (null == application) {
                return null;
            }
            application.registerActivityLifecycleCallbacks(tracker);
        } else if (null != appInner && appInner.getClass() != application.getClass()) {
            application.unregisterActivityLifecycleCallbacks(tracker);

            // Drops activities recorded under the previous registration.
            tracker.activities.clear();

            application = appInner;
            appInner.registerActivityLifecycleCallbacks(tracker);
        }
        // Returns the first lookup's result, which can be null even when the fallback lookup
        // stored an Application.
        return appInner;
    }

    /**
     * Calls ActivityThread.currentActivityThread().getApplication() by reflection; on failure or a
     * null result it returns null, or throws NullPointerException when requireInit is set.
     */
    public static Application findApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method m;
            m = activityThread.getMethod("currentActivityThread");
            Object at = m.invoke(null);

            m = activityThread.getMethod("getApplication");
            Object app = m.invoke(at);
            if (null == app) {
                if (requireInit) {
                    throw new NullPointerException("u should init first");
                }
                return null;
            }
            return (Application) app;
        } catch (Exception e) {
            LogUtil.verbose("XmAppHelper", e.getMessage());
        }
        if (requireInit) {
            throw new NullPointerException("u should init first");
        }
        return null;
    }

    /**
     * Starts one max-priority HandlerThread on first use; getLooper waits until that thread's
     * looper is ready, and later calls reuse workerHandler.
     */
    public static void initWorkerThread() {
        if (null != workerHandler) {
            return;
        }
        HandlerThread thread = new HandlerThread("xmutil_thread_in_xmhelper");
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();

        workerHandler = new Handler(thread.getLooper());
    }

    /**
     * 添加应用是否处于后台的变化接口
     *
     * @param listener listener
     */
    public static void addStateListener(AppStateListener listener) {
        tracker.listeners.add(listener);
    }

    /**
     * Runs inline when already on the main thread, otherwise queues the action behind pending
     * main-thread messages.
     */
    public static void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
