/*
 * Small file helpers that log IO failures under the crashsdk tag, return null or false for them,
 * and close the stream in finally via closeQuietly.
 */
package com.uc.crashsdk.codec;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class IoUtils {

    public static void logError(Throwable e) {
        android.util.Log.e("crashsdk", "codec", e);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static byte[] readBytes(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() at open time, cast to int.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full or read returns -1 or 0.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } catch (IOException e) {
            logError(e);
            // A missing file also lands here, since FileNotFoundException is an IOException.
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean writeBytes(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            // Opening without append truncates an existing file before writing.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            logError(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
