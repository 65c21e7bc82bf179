/*
 * Finds the process Application once, when the class is first used, by calling
 * ActivityThread.currentActivityThread and then getApplication through reflection. If that fails
 * the static block throws, so the first use raises ExceptionInInitializerError and every later use
 * of the class fails as well.
 */
package com.ximalaya.xiaoya.internal.core.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Application Holder
 */
public final class GlobalContext {
    @SuppressLint("StaticFieldLeak")
    public static final Application application;

    static {
        Application app = null;
        try {
            // getActivityThread swallows its own errors and returns null; the getClass call below
            // then throws NullPointerException, which this catch turns into the
            // IllegalStateException.
            Object activityThread = getActivityThread();
            Method getApplication = activityThread.getClass().getMethod("getApplication");
            app = (Application) getApplication.invoke(activityThread);
        } catch (Throwable e) {
            Log.e("GlobalContext", e.toString());
            throw new IllegalStateException("Can not access Application context by magic code, boom!", e);
        }
        application = app;
    }

    /**
     * Note: The Context instance maybe null which you can not expect
     *
     * @return Global Application context.
     */
    public static Context getContext() {
        return application;
    }

    public static Object getActivityThread() {
        Object activityThread = null;
        try {
            @SuppressLint("PrivateApi")
            Class<?> inActivityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = inActivityThreadClass.getMethod("currentActivityThread");
            method.setAccessible(true);
            activityThread = method.invoke(null);
        } catch (Exception e) {
            Log.e("GlobalContext", e.toString());
        }
        return activityThread;
    }
}
