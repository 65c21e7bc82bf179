/*
 * Shares one instance, created when Holder is first loaded, that holds a context, the last upload
 * time and a single-thread executor.
 */
package app.upload;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 打包并上传本地日志（调试用）。
 */
public class LogUploader {

    public long lastUploadTime;
    public Context context;
    public Executor executor = Executors.newSingleThreadExecutor();

    public static class Holder {
        public static final LogUploader INSTANCE = new LogUploader();
    }
}
