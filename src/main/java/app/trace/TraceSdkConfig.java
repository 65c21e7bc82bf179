/*
 * Builds the trace SDK settings once from a Context and the init arguments. It picks a writable
 * cache directory into a static field, derives a cleaned-up app version, and checks that
 * serviceType is 1 to 3 (default 2) and switchMode is 0 or 1. In debuggable builds a serviceType
 * saved in SharedPreferences can replace the argument. It then loads the stored config version for
 * that environment and sets the global log level. serviceType then selects the server URL,
 * collector URL, config file name and preference key, so those getters always agree with one
 * another.
 */
package app.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmtrace.model.ConfigInfo;
import com.ximalaya.ting.android.xmtrace.model.UploadEvent;
import com.google.gson.Gson;

import app.cynerix.view.TraceLogger;
import app.cynerix.view.TraceViewHelper;
import app.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import okhttp3.OkHttpClient;

public class TraceSdkConfig {
    /**
     * Static, so it is shared by all instances, and the most recently built one sets it.
     */
    public static String cacheDir;
    public String appVersion;
    public String appKey;
    public String appId;
    public boolean enabledFlag;
    public ConfigInfo.VersionInfo defaultVersion;
    public ConfigInfo.VersionInfo overrideVersion;
    public TraceEnvironment configProvider;
    public TraceReporter reporter;
    public String channel;
    public int maxEvents = 30;
    public int flushThreshold = 500;
    public int switchMode = 0;
    public int serviceType = 2;
    /**
     * Set when no version string is stored under the current environment's key.
     */
    public boolean missingConfig = false;

    /**
     * serviceType must be final, including the debug override, before getConfigKey is called,
     * because the key depends on it.
     */
    public TraceSdkConfig(Context context, String appId, String appKey, boolean enableTrace, TraceEnvironment dataProvider, String unused, String channel, int serviceType, int switchMode, String unused2, ConfigCallback callback) {
        // Falls back from the external cache dir, to the external files dir, to the internal files
        // dir.
        if (context.getExternalCacheDir() == null) {
            if (context.getExternalFilesDir("") != null) {
                cacheDir = context.getExternalFilesDir("").getAbsolutePath();
            }
        } else {
            cacheDir = context.getExternalCacheDir().getAbsolutePath();
        }
        if (cacheDir == null) {
            cacheDir = context.getFilesDir().getAbsolutePath();
        }

        // Resolve app version
        String version = TraceViewHelper.fallbackText;
        if (TextUtils.isEmpty(version)) {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                    if (pi != null) {
                        TraceViewHelper.fallbackText = pi.versionName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                TraceViewHelper.fallbackText = "";
            }
            version = TraceViewHelper.fallbackText;
        }
        // Sanitize version string
        if (!TextUtils.isEmpty(version)) {
            String[] parts = version.split("\\.");
            if (parts != null && parts.length > 3) {
                StringBuilder sb = null;
                for (String part : parts) {
                    // Empty pieces, such as those produced by "..", are skipped.
                    if (TextUtils.isEmpty(part)) {
                        continue;
                    }
                    boolean digitsOnly = true;
                    for (int i = 0; i < part.length(); i++) {
                        System.out.println(part.charAt(i));
                        if (Character.isDigit(part.charAt(i))) {
                            continue;
                        } else {
                            digitsOnly = false;
                            break;
                        }
                    }
                    if (digitsOnly) {
                        if (sb == null) {
                            sb = new StringBuilder(part);
                        } else {
                            sb.append(".");
                            sb.append(part);
                        }
                    }
                }
                if (sb != null) {
                    version = sb.toString();
                }
            }
        }
        appVersion = version;

        // Any other value falls back to 2, e.g. 0 or 5 becomes 2.
        boolean isReleaseRelease = serviceType == 1 || serviceType == 2 || serviceType == 3;
        if (isReleaseRelease) {
            this.serviceType = serviceType;
        } else {
            this.serviceType = 2;
        }

        this.appKey = appKey;
        this.appId = appId;
        configProvider = dataProvider != null ? dataProvider : new NoopConfigProvider();
        reporter = new TraceReporter(configProvider);
        this.channel = channel;
        // switchMode outside 0 and 1 becomes 0.
        this.switchMode = (switchMode == 0 || switchMode == 1) ? switchMode : 0;

        boolean isDebug = false;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // FLAG_DEBUGGABLE marks a debuggable build.
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                isDebug = true;
            }
        } catch (Exception ex) {
        }
        // In debuggable builds a valid saved value wins; a missing or invalid one is replaced by
        // the current choice so later launches reuse it.
        if (isDebug) {
            SharedPreferences prefs = context.getSharedPreferences("trace_config", Context.MODE_PRIVATE);
            int savedType = prefs.getInt("serviceType", 0);
            boolean savedValid = savedType == 1 || savedType == 2 || savedType == 3;
            if (savedValid) {
                if (savedType != this.serviceType) {
                    this.serviceType = savedType;
                }
            } else {
                SharedPreferences.Editor editor = context.getSharedPreferences("trace_config", Context.MODE_PRIVATE).edit();
                editor.putInt("serviceType", this.serviceType);
                editor.apply();
            }
        }

        String configKey = getConfigKey();
        String storedVersion = context.getSharedPreferences("trace_config", Context.MODE_PRIVATE)
                .getString(configKey, null);
        ConfigInfo.VersionInfo versionInfo = new ConfigInfo.VersionInfo();
        if (storedVersion == null) {
            missingConfig = true;
        } else {
            // The stored value is either a JSON object, parsed with Gson, or a bare version
            // string, e.g. "abc" gives versionValue "abc" with cid 0; a JSON parse error leaves
            // the empty VersionInfo.
            boolean isJsonLike = storedVersion.endsWith("}") && storedVersion.startsWith("{");
            if (isJsonLike) {
                try {
                    Object parsed = new Gson().fromJson(storedVersion, ConfigInfo.VersionInfo.class);
                    versionInfo = CommonUtils.wrapPrimitiveClass(ConfigInfo.VersionInfo.class).cast(parsed);
                } catch (Exception ex) {
                }
            } else {
                versionInfo.versionValue = storedVersion;
                versionInfo.cid = 0;
            }
        }
        // Never null here: when nothing is stored or parsing fails, it is an empty VersionInfo.
        defaultVersion = versionInfo;

        // TraceLogger.level is static, so the last instance built decides it for all.
        if (enableTrace) {
            TraceLogger.level = 2;
        } else {
            TraceLogger.level = Integer.MAX_VALUE;
        }
    }

    /**
     * Writes into the same "trace_config" preferences file; a null context is ignored.
     */
    public static void saveFlag(Context context, String key, boolean enabled) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("trace_config", Context.MODE_PRIVATE).edit().putBoolean(key, enabled).apply();
    }

    /**
     * 3 is the test host, 2 the default host, and 1 falls into the default branch.
     */
    public String getServerUrl() {
        switch (serviceType) {
            case 3:
                return "http://fdfs.test.audio.example/";
            case 2:
                return "http://fdfs.cdn.example/";
            default:
                return "http://fdfs.uat.cdn.example/";
        }
    }

    public String getCollectorUrl() {
        switch (serviceType) {
            case 3:
                return "http://test.staging.example/mermaid/collector/v1";
            case 2:
                return "http://mermaid.audio.example/collector/v1";
            default:
                return "http://mermaid.uat.audio.example/collector/v1";
        }
    }

    public String getConfigFileName() {
        switch (serviceType) {
            case 3:
                return "trace_test.cfg";
            case 2:
                return "trace.cfg";
            default:
                return "trace_uat.cfg";
        }
    }

    /**
     * overrideVersion is used only when it is set and not equal to defaultVersion by equals.
     */
    public ConfigInfo.VersionInfo getCurrentVersion() {
        if (overrideVersion != null && !overrideVersion.equals(defaultVersion)) {
            return overrideVersion;
        }
        return defaultVersion;
    }

    /**
     * Any serviceType other than 2 counts as a test environment; for 2 the result is enabledFlag.
     */
    public boolean isTestEnvironment() {
        if (serviceType != 2) {
            return true;
        }
        return enabledFlag;
    }

    /**
     * Each environment stores its config version under its own key in "trace_config".
     */
    public final String getConfigKey() {
        switch (serviceType) {
            case 3:
                return "configVersion_test";
            case 2:
                return "configVersion";
            default:
                return "configVersion_uat";
        }
    }

    /**
     * Used when no TraceEnvironment is supplied. It returns empty maps and an empty user agent;
     * null device id, app key and HTTP client; time 0 and version code 30; and true for debug and
     * enabled. Uploads, reports and saves are discarded, so callers must handle the null returns.
     */
    public static class NoopConfigProvider implements TraceEnvironment {
        @Override
        public Map<String, String> getHeaders() {
            return new HashMap<String, String>();
        }

        @Override
        public void uploadEvent(String eventType, String eventKey, String url, UploadEvent event) {
        }

        @Override
        public String getUserAgent() {
            return "";
        }

        @Override
        public boolean isDebug() {
            return true;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public long getCurrentTime() {
            return 0L;
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public String getAppKey() {
            return null;
        }

        @Override
        public OkHttpClient getApiService(String serviceName) {
            return null;
        }

        @Override
        public void reportEvent(String tag, String eventKey, Map<String, Object> data) {
        }

        @Override
        public int getVersionCode() {
            return 30;
        }

        @Override
        public void saveTimestamp(long timestamp, String key) {
        }

        @Override
        public void recordEvent(String tag, String eventType, String channel) {
        }

        @Override
        public Map<String, String> getCommonParams() {
            return new HashMap<String, String>();
        }
    }
}
