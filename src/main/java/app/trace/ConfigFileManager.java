/*
 * Handles the trace config file on disk. loadLocalConfig reads the file chosen by the config's
 * serviceType from TraceSdkConfig.cacheDir, parses it with Gson and returns the result of
 * initLogicPages. downloadAsync fetches serverUrl plus the request name on a new thread and writes
 * the bytes to request.path. The caller gets no result or callback, so it cannot tell when or
 * whether a download finished. Both methods depend on a TraceSdkConfig having been built first:
 * one for the static cacheDir, the other through TraceRuntime's config.
 */
package app.trace;

import android.content.Context;

import com.google.gson.Gson;
import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;
import com.ximalaya.ting.android.xmtrace.model.ConfigInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Reader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the trace config file from the cache directory and downloads config files into it.
 */
public class ConfigFileManager {

    /**
     * Returns null when the file is missing or does not parse.
     */
    public static ConfigDataModel loadLocalConfig(TraceSdkConfig config, Context context) {
        // The file name follows serviceType; for example, 2 gives "trace.cfg".
        File file = new File(TraceSdkConfig.cacheDir, config.getConfigFileName());
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            ConfigDataModel model = new Gson().fromJson(reader, ConfigDataModel.class);
            // Gson returns null for an empty file, so an empty file also gives null here.
            return model != null ? model.initLogicPages() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fetches serverUrl + name off the main thread and saves it as path/name.
     */
    public static void downloadAsync(final ConfigRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = TraceRuntime.getInstance().config.getServerUrl() + request.name;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    // A response outside the 2xx range writes nothing, so any file already there
                    // stays as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        File file = new File(request.path, request.name);
                        file.getParentFile().mkdirs();
                        // The whole body is read before the file is opened. If reading fails, the
                        // existing file is never truncated.
                        byte[] bytes = response.body().bytes();
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(bytes);
                        }
                    }
                } catch (Exception e) {
                    // Failures are only printed; nothing is retried or reported to the caller.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static class ConfigRequest {
        public final ConfigInfo.VersionInfo version;
        public final String path;
        public final String name;
        public final boolean rn;

        public ConfigRequest(ConfigInfo.VersionInfo version, String path, String name, boolean rn) {
            this.version = version;
            this.path = path;
            this.name = name;
            this.rn = rn;
        }
    }
}
