/*
 * Static helpers for tracking code. They give the app context, the current activity from the
 * app-wide tracker, screen metrics and a main-thread Handler.
 */
package app.cynerix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.util2.ContextUtils;

/**
 * 埋点用的应用信息：上下文、当前页面、屏幕尺寸、主线程 handler。
 */
public class ActivityTracker {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Same Handler object as handler; both post to the main looper.
     */
    public static final Handler mainHandler = handler;
    public static int screenWidth;

    /**
     * 应用进入前台/后台的回调。
     */
    public interface AppLifecycleCallback {

        void onForeground(Intent intent);

        void onBackground(Intent intent);
    }

    public static Context getAppContext() {
        return ContextUtils.appContext;
    }

    public static Context getContext() {
        return ContextUtils.appContext;
    }

    /**
     * getTopActivity returns this same activity.
     */
    public static Activity getCurrentActivity() {
        return app.util2.ActivityTracker.getInstance().getCurrentActivity();
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }

    /**
     * Read from the display metrics on each call, whereas screenWidth is a plain stored field.
     */
    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest dp: 100 px at density 3 gives 33.3 plus 0.5, truncated to 33.
     */
    public static int px2dp(float px) {
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void post(Runnable runnable) {
        // The runnable runs later on the main thread, even when it is posted from that thread.
        handler.post(runnable);
    }
}
