/*
 * Static helpers for process identity, build type and numeric strings.
 */
package com.ximalaya.ting.android.xmlog.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Util {

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process by pid; if nothing matches, the package name, the default process
        // name, is returned.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isNumber(String str) {
        // Accepts an optional leading minus and one or more digits: "-12" passes, while "+3",
        // "1.5" and "" do not. Length is unlimited.
        return str != null && str.matches("-?\\d+");
    }
}
