/*
 * Copies the bytes of an asset or of any InputStream into a file path, through a 1024-byte buffer.
 */
package com.ximalaya.xiaoya.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作工具类
 */
public final class FileUtils {

    public static void copyAssetToFile(AssetManager assetManager, String pathBase, String fileName) throws IOException {
        InputStream inputStream = assetManager.open(fileName);
        // The target path is pathBase joined directly to fileName, so pathBase needs its own
        // trailing separator, e.g. "/data/x/" plus "a.bin".
        copyStreamToFile(inputStream, pathBase + fileName);
    }

    public static void copyStreamToFile(InputStream inputStream, String targetFilename) throws IOException {
        byte[] buffer = new byte[1024];
        int count;
        try {
            OutputStream outputStream = new FileOutputStream(new File(targetFilename));
            try {
                // read returns -1 only at end of stream; a count of 0 writes nothing and the loop
                // goes on.
                while ((count = inputStream.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, count);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            // The caller's stream is closed here even when the copy fails, after the output has
            // been closed.
            inputStream.close();
        }
    }

}
