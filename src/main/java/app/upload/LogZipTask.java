/*
 * Zips every .xlog and .log file found recursively under the app's files directory into a cache
 * file named after the uuid. It then hands that file to the callback, or reports an I/O error
 * through onFail instead. run does blocking file I/O.
 */
package app.upload;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把 files 目录下的 xlog 日志打成 zip，交给回调上传。
 */
public class LogZipTask implements Runnable {

    private final LogUploader uploader;
    private final Context context;
    private final String uuid;
    private final String reason;
    private final ZipUploadCallback callback;

    public LogZipTask(LogUploader uploader, Context context, String uuid, String reason, ZipUploadCallback callback) {
        this.uploader = uploader;
        this.context = context;
        this.uuid = uuid;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The name depends only on the uuid, so a second run with the same uuid truncates and
        // overwrites the earlier zip.
        File zip = new File(context.getCacheDir(), "log_" + uuid + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An empty prefix puts top-level files at the zip root. A file in a subfolder gets an
            // entry name such as "sub/a.log".
            add(out, context.getFilesDir(), "");
        } catch (IOException e) {
            callback.onFail(e.getMessage());
            // Returning here keeps onZipped from being called with an archive that failed to
            // write.
            return;
        }
        callback.onZipped(zip, uuid, reason);
    }

    private void add(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable directory, and that branch is then
        // skipped quietly.
        if (files == null) {
            return;
        }
        // One 8192-byte buffer is reused for every file at this level, and each recursive call
        // allocates its own.
        byte[] buffer = new byte[8192];
        for (File file : files) {
            if (file.isDirectory()) {
                add(out, file, prefix + file.getName() + "/");
            } else if (file.getName().endsWith(".xlog") || file.getName().endsWith(".log")) {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
