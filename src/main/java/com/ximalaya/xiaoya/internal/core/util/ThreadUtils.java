/*
 * Holds a shared cached thread pool and a main-looper Handler for the SDK.
 */
package com.ximalaya.xiaoya.internal.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    public static Executor executor = Executors.newCachedThreadPool();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runAsync(Runnable runnable) {
        // Work moves to the pool only when called on the main thread; from any other thread it
        // runs inline and the caller waits for it.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) {
            executor.execute(runnable);
        } else {
            runnable.run();
        }
    }
}
