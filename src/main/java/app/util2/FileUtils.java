/*
 * File helpers. They create a subdirectory under the app cache directory, test and delete files by
 * path, and write a byte array to a file. They also total the sizes of files and directories
 * recursively.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import okio.BufferedSink;
import okio.Sink;

import app.log.Logger2;

public class FileUtils {

    public static final DecimalFormat decimalFormat = new DecimalFormat(".#");

    public static String getCacheDirPath(Context context, String dir) {
        // Created on demand; a failed mkdirs is not reported, and the path is returned either way.
        File file = new File(context.getCacheDir().getAbsolutePath(), dir);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static boolean isSdcardMounted() {
        // Always returns false.
        return false;
    }

    public static boolean isFileExists(String filePath) {
        return (!TextUtils.isEmpty(filePath) && new File(filePath).exists());
    }

    public static boolean writeBytes(byte[] data, String absPath) {
        // Null or empty data, or an empty path, writes nothing and returns false.
        if (data != null && data.length > 0 && !TextUtils.isEmpty(absPath)) {
            try {
                Sink appendableSink = okio.Okio.sink(new File(absPath));
                // Closing the buffered sink at the end of this block flushes the bytes and closes
                // the underlying file sink.
                try (BufferedSink bufferedSink = okio.Okio.buffer(appendableSink)) {
                    bufferedSink.write(data);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                Logger2.error("FileUtils", "writeBytesToFile", e.getMessage());
            }
        }
        return false;
    }

    public static boolean deleteFile(String filePath) {
        if (isFileExists(filePath)) {
            return new File(filePath).delete();
        }
        return false;
    }

    public static long getFileSize(File file) {
        // A directory is summed recursively through getDirSize; a plain file gives its length,
        // which is 0 when it does not exist.
        if (file.isDirectory()) {
            return 0 + getDirSize(file);
        }
        return 0 + file.length();
    }

    public static long getDirSize(File dir) {
        long dirSize = 0;
        // Adds the length of every file at every depth; directory entries themselves add nothing.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                dirSize += getDirSize(file);
            } else {
                dirSize += file.length();
            }
        }
        return dirSize;
    }

    public static void clearDirectory(File directory) {
        if (directory.exists() && directory.isDirectory()) {
            // Deletes only direct children. File.delete does not recurse, so a non-empty
            // subdirectory stays along with its content. Failed deletes are ignored.
            for (File delFile : directory.listFiles()) {
                if (delFile != null) {
                    //noinspection ResultOfMethodCallIgnored
                    delFile.delete();
                }
            }
        }
    }
}
