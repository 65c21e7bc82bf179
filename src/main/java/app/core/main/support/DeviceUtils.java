/*
 * Reports whether the system marks the device as low-RAM, by asking ActivityManager through the
 * app context.
 */
package app.core.main.support;

import android.app.ActivityManager;
import android.content.Context;

import app.util2.ContextUtils;

public class DeviceUtils {

    public static boolean isLowDevice() {
        ActivityManager am = (ActivityManager) ContextUtils.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am.isLowRamDevice();
    }
}
