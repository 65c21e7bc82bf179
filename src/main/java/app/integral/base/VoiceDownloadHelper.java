/*
 * Downloads voice files into a cache directory and reuses a file already there that has the same
 * name.
 */
package app.integral.base;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.text.AppUtils;
import app.log.Logger2;
import app.http.client.HttpClients;
import app.util2.FileUtils;

/**
 * 语音下载帮助类
 */
public class VoiceDownloadHelper {

    public static String payVoiceDir;
    public static String pasterVoiceDir;

    /**
     * Constructing an instance sets the shared static directory paths; until then they are null.
     */
    public VoiceDownloadHelper(Context context) {
        payVoiceDir = context.getCacheDir().getAbsolutePath() + "/pay_voice";
        pasterVoiceDir = context.getCacheDir().getAbsolutePath() + "/paster_voice";
    }

    /**
     * Returns the cached file's absolute path, or null when either argument is empty or the write
     * fails.
     */
    public String downloadVoice(String dir, String voiceUrl) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(voiceUrl)) {
            return null;
        }

        String path = null;

        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Only the last path segment of the URL becomes the file name, so two URLs ending in the
        // same name share one cache file.
        File networkFile = new File(voiceUrl);
        File cacheFile = new File(AppUtils.startBuilder(dir, "/").append(networkFile.getName()).toString());
        if (cacheFile.exists() && cacheFile.getName().equals(networkFile.getName())) {
            Logger2.info("VoiceDownloadHelper", "voice cache file exist, path =", cacheFile.getAbsolutePath());
            path = cacheFile.getAbsolutePath();
        } else {
            Logger2.info("VoiceDownloadHelper", "voice cache file no exist, download from network, path =", cacheFile.getAbsolutePath());
            // If the write fails, path stays null and the caller gets null.
            boolean result = FileUtils.writeBytes(HttpClients.fetchBytes(voiceUrl), cacheFile.getAbsolutePath());
            if (result) {
                path = cacheFile.getAbsolutePath();
            }
        }

        return path;
    }
}
