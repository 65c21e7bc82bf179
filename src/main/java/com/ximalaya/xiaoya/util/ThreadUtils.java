/*
 * Shares one cached thread pool for background work and a main-looper Handler for running tasks on
 * the UI thread.
 */
package com.ximalaya.xiaoya.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 线程工具类
 */
public final class ThreadUtils {

    public static Executor executor = Executors.newCachedThreadPool();

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (runnable != null) {
            // On the main thread the task runs at once; from any other thread it is posted and
            // runs later. A null task is ignored.
            boolean onUiThread = Looper.myLooper() == Looper.getMainLooper();
            if (onUiThread) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }
}
