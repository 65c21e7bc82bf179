/*
 * Helpers that find the activity behind a context and check whether it is still usable. Also holds
 * a static slot for the application context that other helpers read.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {

    /**
     * Set through setAppContext; readers such as SpUtils get null until it is set.
     */
    public static Context appContext;

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found; an application context
     * or null ends with null.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        ContextUtils.appContext = context;
    }

    public static boolean isDialogInActivity(Dialog dialog) {
        // Looks through only one wrapper layer.
        if (dialog.getContext() instanceof ContextWrapper) {
            return ((ContextWrapper) dialog.getContext()).getBaseContext() instanceof Activity;
        }
        return false;
    }

    public static boolean isActivityDestroyed(Context context) {
        // A wrapped activity context gives false here; isActivityAlive unwraps it first.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public static boolean isActivityAlive(Context context) {
        if (context != null) {
            Activity activity = getActivity(context);
            if (activity != null) {
                // Finishing also counts as not alive, so an activity that has called finish but is
                // not yet destroyed gives false.
                return !activity.isDestroyed() && !activity.isFinishing();
            }
        }
        return false;
    }
}
