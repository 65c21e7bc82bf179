/*
 * Logging facade over Logger2 at verbose, debug, warning and error levels. It also requests that
 * logs be zipped and uploaded, at most once every five seconds.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import app.log.Logger2;

import app.upload.LogUploader;
import app.upload.LogZipTask;
import app.upload.UploadCallback;
import app.upload.ZipUploadCallback;

public class LogUtils {

    public static void logVerbose(String tag, Object... msg) {
        String msg2 = Logger2.formatMessage(tag, msg);
        // The logcat copy has the "tag:" text removed because logcat shows the tag separately; the
        // xmlog copy keeps the full formatted message.
        if (Logger2.logcatEnabled) {
            Log.v(tag, msg2.replace(tag + ":", ""));
        }
        if (Logger2.xmlLogEnabled) {
            com.ximalaya.ting.android.xmlog.manager.Log.v(tag, msg2);
        }
    }

    public static void logDebug(String tag, Object... msg) {
        Logger2.debug(tag, msg);
    }

    /**
     * Warning level: PlatformLogger.logWarn writes through here.
     */
    public static void log(String tag, Object... msg) {
        Logger2.warn(tag, msg);
    }

    public static void logWarning(String tagAndMsg, Object... msg) {
        Logger2.warn(tagAndMsg, msg);
    }

    public static void logError(String tag, String msg) {
        Logger2.error(tag, msg);
        // This overload writes to both Logger2 and logcat; the varargs overload below writes only
        // to Logger2.
        Log.e(tag, msg);
    }

    public static void logError(String tagAndMsg, Object... msg) {
        Logger2.error(tagAndMsg, msg);
    }

    public static void uploadLog(String reason) {
        LogUploader uploader = LogUploader.Holder.INSTANCE;
        Context context = ContextUtils.appContext;
        String uuid = DeviceUtils.getUuid();
        UploadCallback callback = new UploadCallback() {};
        // The shared uploader is given the application context on every call.
        uploader.context = context;
        // at most one upload every 5 seconds
        long currentTimeMillis = System.currentTimeMillis();
        boolean allowed;
        // The window is measured from the last accepted upload, because a refused call leaves
        // lastUploadTime unchanged. After an upload at 10,000 ms, calls at 13,000 and 14,900 are
        // refused and a call at 15,000 is accepted.
        if (currentTimeMillis - uploader.lastUploadTime < 5000L) {
            allowed = false;
        } else {
            uploader.lastUploadTime = currentTimeMillis;
            allowed = true;
        }
        if (!allowed) {
            Logger2.warn("UploadFile", "\u8ddd\u79bb\u4e0a\u6b21\u65f6\u95f4\u8fc7\u77ed");
        } else {
            ZipUploadCallback zipCallback = new ZipUploadCallback(uploader, callback);
            // Zipping and uploading run on the uploader's executor, off the calling thread.
            uploader.executor.execute(new LogZipTask(uploader, context, uuid, reason, zipCallback));
        }
    }
}
