/*
 * Holds static configuration and helpers shared across the player code. Setters store
 * implementation classes in public static fields that other code reads later, as ExoMediaPlayer
 * does with playerClass in its constructor, and newInstance builds such classes reflectively,
 * giving null on failure. The remaining methods are stand-alone helpers: argument and state checks
 * that throw unchecked exceptions with or without a message, package version lookups with fallback
 * values, connectivity checks over ConnectivityManager's NetworkInfo, and a global error sink that
 * routes throwables to a settable consumer or to the thread's uncaught exception handler.
 */
package app.player.session;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltalor.platform.player.audio.core.notification.NotificationConfig;

import app.log.Logger2;
import app.player.base.PlayerListener;
import app.player.listener.TrackRequester;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;


public class PlayerRegistry {
    /**
     * Plain public statics without volatile; registration has to happen before readers run, for
     * example setPlayerClass before an ExoMediaPlayer is constructed, or its playerImpl stays
     * null.
     */
    public static Class<? extends NotificationConfig> notificationConfigClass;
    public static Class<? extends MediaSessionManager> managerClass;
    public static Class<? extends PlayerListener> listenerClass;
    public static Class<? extends TrackRequester> playerClass;
    /**
     * Volatile so a consumer set on one thread is seen by onError running on another.
     */
    public static volatile Consumer<? super Throwable> errorConsumer;

    /**
     * A null scheduler is rejected with the message below. Any throwable, checked ones included,
     * is passed to ExceptionHelper.wrapOrThrow and the result is thrown.
     */
    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable e) {
            // wrapOrThrow rethrows Errors itself, returns RuntimeExceptions unchanged and wraps
            // checked exceptions in a RuntimeException; the NullPointerException from the null
            // check takes the unchanged path.
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression,
                                     Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text null instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static int checkElementIndex(int index, int min, int size) {
        // Accepts min <= index < size: with min 1 and size 4, indexes 1 to 3 pass while 0 and 4
        // throw without a message. The index is returned for inline use.
        if (index < min || index >= size) {
            throw new IndexOutOfBoundsException();
        }

        return index;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Like checkArgument but signals a wrong object state, and carries no message.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T newInstance(Class<? extends T> clazz) {
        T r = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. Any Exception,
            // including one thrown by the constructor, is printed and null is returned, so callers
            // must handle null; Errors are not caught.
            r = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public static int getVersionCode(Context ctx) {
        // Returned unchanged when the app's own package is not found.
        int versionCode = -1;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context ctx) {
        // Stays empty only when the lookup throws; otherwise the package's versionName is returned
        // as given.
        String versionName = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判断网络是否连接上
     *
     * @return true 连接上 false无连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a failed lookup or no active network all end at the final false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络服务
            NetworkInfo info = null;
            try {
                // A failure here is logged and treated like having no active network.
                info = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                Logger2.error("isNetworkConnected", "getActiveNetworkInfo", e.getMessage());
            }
            if (info != null) {
                // For mobile, wifi and VPN the active network's type must match and the per-type
                // NetworkInfo must be CONNECTED; the answer is then the active network's
                // isAvailable. For example, an active wifi network whose wifi info is CONNECTED
                // returns info.isAvailable().
                if (android.net.ConnectivityManager.TYPE_MOBILE == info.getType()
                        && connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
                    return info.isAvailable();
                } else if (android.net.ConnectivityManager.TYPE_WIFI == info
                        .getType()
                        && connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                    return info.isAvailable();
                } else if (ConnectivityManager.TYPE_VPN == info.getType()
                        && connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_VPN)
                        .getState() == NetworkInfo.State.CONNECTED) {
                    return info.isAvailable();
                } else {
                    // For these types a missing NetworkInfo gives false. Every other type
                    // falls through to false.
                    if (info.getType() == ConnectivityManager.TYPE_BLUETOOTH || info.getType() == 16
                            || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        // The per-type info is looked up by the active type itself; a non-null
                        // info that is not CONNECTED falls through to false.
                        NetworkInfo ethernet = connectivityManager.getNetworkInfo(info.getType());
                        if (ethernet == null) {
                            return false;
                        }
                        if (ethernet.getState() == NetworkInfo.State.CONNECTED) {
                            return info.isAvailable();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是wifi连接
     * @return true wifi
     */
    public static boolean isWifi(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the fallback type is compared instead, which never equals
        // TYPE_WIFI, so the result is false.
        return (networkInfo != null ? networkInfo
                .getType() : -1231545315) == android.net.ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Passes the error to the error consumer if one is set; otherwise, or if the consumer
     * fails, prints it and hands it to the current thread's UncaughtExceptionHandler.
     * Errors not of the listed types are wrapped in an UndeliverableException first.
     * @param t The throwable exception to be reported.
     */
    public static void onError(Throwable t) {
        // Read once into a local so a concurrent setErrorConsumer can't swap the consumer between
        // the null check and the call.
        Consumer<? super Throwable> errorHandler = errorConsumer;
        if (t == null) {
            // A null throwable is replaced so the handlers below always receive a non-null value.
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // instanceof also matches subclasses: a subclass of IllegalStateException passes
            // unchanged, while an IOException becomes an UndeliverableException wrapping it.
            boolean match = (t instanceof OnErrorNotImplementedException)
                    || (t instanceof MissingBackpressureException)
                    || (t instanceof IllegalStateException)
                    || (t instanceof NullPointerException)
                    || (t instanceof IllegalArgumentException)
                    || (t instanceof CompositeException);

            if (!match) {
                t = new UndeliverableException(t);
            }
        }
        if (errorHandler != null) {
            try {
                errorHandler.accept(t);
                // Returning only after accept succeeds keeps the default path below from also
                // reporting t.
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                // After a consumer failure the handler is called twice: first here with the
                // consumer's exception, then with t after falling through.
                uncaughtExceptionHandler.uncaughtException(currentThread, e);
            }
        }
        t.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler is
        // set, so on a live thread this is not null.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, t);
    }

    /**
     * Sets a generic error consumer which can subscribe to errors without being bound to its
     * originating subscriber.
     * @param errorConsumer The generic error consumer or
     * null to restore the default behavior of logging
     * the error on the current thread's UncaughtExceptionHandler.
     */
    public static void setErrorConsumer(Consumer<? super Throwable> errorConsumer) {
        PlayerRegistry.errorConsumer = errorConsumer;
    }

    /**
     * Setters only assign: nothing is validated, and null clears a registration.
     */
    public static void setPlayerClass(Class<? extends TrackRequester> playerClass) {
        PlayerRegistry.playerClass = playerClass;
    }

    public static void setManagerClass(Class<? extends MediaSessionManager> managerClass) {
        PlayerRegistry.managerClass = managerClass;
    }

    public static void setNotificationConfigClass(Class<? extends NotificationConfig> notificationConfigClass) {
        PlayerRegistry.notificationConfigClass = notificationConfigClass;
    }

    public static void setListenerClass(Class<? extends PlayerListener> listenerClass) {
        PlayerRegistry.listenerClass = listenerClass;
    }
}
