/*
 * Shares one main-looper Handler. execute always queues the runnable, even on the main thread;
 * callers can use isMainThread to run work directly instead.
 */
package com.miroria.xiaoyasdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void execute(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
