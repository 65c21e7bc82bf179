/*
 * Uncaught-exception handler exposed as the single INSTANCE; application and previousHandler are
 * public fields that must be set before a crash reaches it. On a non-null throwable it logs the
 * crash and adds the app's version name and code plus every readable Build field to deviceInfo. It
 * then appends the stack trace of the throwable and of each cause and writes the result to a
 * timestamped file under getLogDirectory. Finally it hands the crash to previousHandler, except
 * for a DeadSystemException, which restarts the main looper through runLooperSafely instead.
 */
package app.barrage.widget;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import app.log.Logger2;
import app.util2.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,
 * 并记录日志到文件中.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final CrashHandler INSTANCE = new CrashHandler();
    /** 保存设备的信息 */
    public final Map<String, String> deviceInfo = new HashMap<>();

    public Application application;// context
    /**
     * The handler that crashes are passed on to after logging; when null, uncaughtException
     * returns once the file is written.
     */
    public Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Combined with the epoch milliseconds in the file name, so two crashes in the same second
     * still get distinct names.
     */
    public final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss", Locale.CHINA);// 用于格式化日期,作为日志文件名的一部分

    /**
     * Uses JaltalorLog/crash_log on mounted external storage. On API 23+ without write permission,
     * and when not mounted, it uses crash_log under the app files dir.
     */
    public final String getLogDirectory(Context context) {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JaltalorLog";
            path = path + File.separator + "crash_log";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                path = context.getFilesDir().getAbsolutePath();
                path = path + File.separator + "crash_log";
            }
        } else {
            path = context.getFilesDir().getAbsolutePath();
            path = path + File.separator + "crash_log";
        }
        return path;
    }

    /**
     * Only acts on the main thread: Looper.loop() keeps dispatching main-thread messages from
     * inside the crash handler, so the process carries on. An Exception escaping the loop goes
     * back to uncaughtException, which can enter the loop again.
     */
    public final void runLooperSafely() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        try {
            Looper.loop();
        } catch (Exception e) {
            uncaughtException(Thread.currentThread(), e);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Logger2.error("CrashHandler", "App 崩溃 pid = "+android.os.Process.myPid(), e);
        Context context = this.application;
        // A null throwable skips collection and the file, and is still passed to previousHandler.
        if (e != null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null"
                            : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    // deviceInfo is reused across calls, so these keys are overwritten rather than
                    // duplicated.
                    deviceInfo.put("versionName", versionName);
                    deviceInfo.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e1) {
                Logger2.error("CrashHandler", "collectDeviceInfo()", e1.getMessage());
            }

            // Build's fields are static, so get(null) reads them; a null value makes toString
            // throw, and that field is logged and skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    deviceInfo.put(field.getName(), field.get(null).toString());
                    Logger2.debug("CrashHandler", field.getName() + " : " + field.get(null));
                } catch (Exception e1) {
                    Logger2.error("CrashHandler", "collectDeviceInfo()", e1.getMessage());
                }
            }

            // One key=value line per entry, in HashMap order, which is unspecified.
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("\n");
            }

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            Throwable cause = e.getCause();
            // 循环着把所有的异常信息写入writer中
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            sb.append(writer.toString());
            try {
                long timestamp = System.currentTimeMillis();
                String time = dateFormat.format(new Date());
                String fileName = "crash-" + time + "-" + timestamp + ".log";
                String path = getLogDirectory(context);
                File dir = new File(path);
                // If the directory cannot be made, opening the stream throws and the catch below
                // logs it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + File.separator + fileName);
                try {
                    // getBytes uses the platform default charset.
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
                LogUtils.logVerbose("CrashHandler", String.format("saveCrashInfo2File() write crash log success %s,%s", path, fileName));
            } catch (Exception e1) {
                Logger2.error("CrashHandler", "saveCrashInfo2File()", e1.getMessage());
            }

        }

        if (previousHandler != null) {
            // Matches on the top-level throwable's toString, that is its class name and message,
            // not on its causes.
            boolean forceClose = e != null && e.toString().contains("DeadSystemException");
            if (forceClose) {
                runLooperSafely();
            } else {
                previousHandler.uncaughtException(t, e);
            }
        }
    }

}
