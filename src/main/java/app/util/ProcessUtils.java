/*
 * Resolves the current process name and checks whether it is the app's main process.
 * getProcessName tries, in order, Application.getProcessName on API 28 and later,
 * ActivityThread.currentProcessName through reflection, the ActivityManager running-process list
 * matched by pid, and finally /proc/<pid>/cmdline, stopping at the first non-empty answer. The
 * answer is stored in the static processName so later calls skip the lookups. isMainProcess
 * compares it with the process name from ApplicationInfo, falling back to the package name.
 */
package app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {
    public static String processName;

    public static String getProcessName(Context context) {
        // Only a non-empty cached name counts as a hit; an empty cached result makes the whole
        // lookup run again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        String name = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                name = Application.getProcessName();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Stored even when null; each later step overwrites it before returning.
        processName = name;
        if (!TextUtils.isEmpty(name)) {
            return processName;
        }

        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread",
                    false, Application.class.getClassLoader());
            // setAccessible permits invoking the method even though it is not public.
            Method method = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            method.setAccessible(true);

            name = (String) method.invoke(null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        processName = name;
        if (!TextUtils.isEmpty(name)) {
            return processName;
        }

        // 依次通过运行中的进程列表和 /proc/<pid>/cmdline 获取进程名
        String result = "";
        final int pid = android.os.Process.myPid();
        // Without a context or a positive pid, the remaining sources are skipped and an empty
        // string is cached and returned.
        if (null != context && pid > 0) {
            boolean found = false;
            // Uses the shared weakly cached ActivityManager.
            ActivityManager activityManager = SystemServiceUtil.getCachedService(context, Context.ACTIVITY_SERVICE);
            if (null != activityManager) {
                try {
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    if (null != processes) {
                        ActivityManager.RunningAppProcessInfo process = null;
                        for (ActivityManager.RunningAppProcessInfo entry : processes) {
                            if (entry.pid == pid) {
                                process = entry;
                                break;
                            }
                        }
                        if (null != process) {
                            result = process.processName;
                            found = true;
                        }
                    }
                } catch (Exception exc) {
                  Log.e("e", "getProcessNameInternal exception:" + exc.getMessage());
                }
            }

            if (!found) {
                FileInputStream fis = null;
                try {
                    // Reads at most 128 bytes, so a longer name is truncated.
                    final byte bytes[] = new byte[128];
                    fis = new FileInputStream("/proc/" + pid + "/cmdline");

                    int length = fis.read(bytes);
                    if (length > 0) {
                        for (int i = 0; i < length; ++i) {
                            // Stops at the first zero byte or any byte of 0x80 and above, because
                            // signed Java bytes at or above 0x80 are negative; for example
                            // "com.app:push" followed by a zero byte becomes the 12-character
                            // name.
                            if (((int) bytes[i] & 0xff) > 128 || bytes[i] <= 0) {
                                length = i;
                                break;
                            }
                        }
                        // Decodes with the platform default charset.
                        result = new String(bytes, 0, length);
                    }
                } catch (Exception exc) {
                    Log.e("e", "getProcessNameInternal exception:" + exc.getMessage());
                } finally {
                    if (null != fis) {
                        try {
                            fis.close();
                        } catch (Exception exc) {

                        }
                    }
                }
            }
        }
        processName = result;
        return result;
    }

    /**
     * 判断当前进程是否为主进程，主进程名默认与包名一致
     */
    public static boolean isMainProcess(android.content.Context context) {
        if (null == context) {
            return false;
        }
        String mainProcessName = null;
        android.content.pm.ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            mainProcessName = applicationInfo.processName;
        }
        // 默认主进程名与包名相同
        if (TextUtils.isEmpty(mainProcessName)) {
            mainProcessName = context.getPackageName();
        }
        String currentProcessName = ProcessUtils.getProcessName(context);
        // True only when the current process name equals the expected main name.
        return mainProcessName.equals(TextUtils.isEmpty(mainProcessName) ? "" : currentProcessName);
    }

}
