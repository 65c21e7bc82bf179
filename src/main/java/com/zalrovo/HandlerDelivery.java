/*
 * Keeps one lazily created instance per process, which posts Runnables to a Handler on the main
 * looper.
 */
package com.zalrovo;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers response callbacks on the main thread.
 */
public class HandlerDelivery {

    private static HandlerDelivery instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HandlerDelivery getInstance() {
        if (instance == null) instance = new HandlerDelivery();
        return instance;
    }

    public boolean post(Runnable r) {
        // Returns false when the main looper is quitting and the Runnable cannot be queued.
        return handler.post(r);
    }
}
