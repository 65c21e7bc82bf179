/*
 * Holds configuration state for RN bundles as an eager singleton reached through
 * ManagerHolder.instance. requestConfigDownload gives up without a network connection or without a
 * version value. Otherwise it builds a cache directory path from TraceSdkConfig.cacheDir and the
 * version, plus a file name from the bundle name. It hands both to
 * ConfigFileManager.downloadAsync. putExtra writes the extras map under the instance lock.
 */
package app.trace;

import android.text.TextUtils;

import app.cynerix.view.TraceViewHelper;

import com.ximalaya.ting.android.xmtrace.model.ConfigInfo;
import com.ximalaya.ting.android.xmtrace.model.RNInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * RN 配置文件配置
 */
public class RnConfigLoader {

    public ConcurrentMap<String, RNInfo> rnInfos = new ConcurrentHashMap<>();
    public Map<String, String> extras = new HashMap<>();
    public AtomicIntegerArray counters = new AtomicIntegerArray(2);

    public RnConfigLoader() {
    }

    public static class ManagerHolder {
        /**
         * Created when ManagerHolder is first loaded, so every caller shares one loader.
         */
        public static RnConfigLoader instance = new RnConfigLoader();
    }

    public final void requestConfigDownload(RNInfo rnInfo) {
        boolean networkConnected = TraceViewHelper.isNetworkConnected(TraceRuntime.getInstance().context);
        if (!networkConnected) {
            //无网络，不加载最新的配置
            return;
        }
        // rnInfo and its config version must be non-null, since versionValue is read without a
        // null check.
        if (TextUtils.isEmpty(rnInfo.getConfigVersion().versionValue)) {
            //没有版本号
            return;
        }

        final ConfigInfo.VersionInfo newVersion = rnInfo.getConfigVersion();
        ConfigInfo.VersionInfo currentVersion = rnInfo.getConfigVersion();
        final TraceRuntime runtime = TraceRuntime.Holder.INSTANCE;
        String downloadPath = TraceSdkConfig.cacheDir + "/";
        StringBuilder sb = new StringBuilder(downloadPath);
        String path = null;
        //版本号
        if (currentVersion != null && !TextUtils.isEmpty(currentVersion.versionValue)) {
            // With cacheDir "/cache" and version "12", path becomes "/cache/12".
            path = sb.append(currentVersion.versionValue).toString();
        }
        //目标文件
        String name = rnInfo.getRnBundleName() + "_rn_config.cfg";

        ConfigFileManager.ConfigRequest configRequest = new ConfigFileManager.ConfigRequest(newVersion, path, name, true);
        // The download runs asynchronously, so this method returns before any file is written.
        ConfigFileManager.downloadAsync(configRequest);
    }

    /**
     * extras is a plain HashMap, so writes go through this synchronized method on the loader
     * instance.
     */
    public synchronized void putExtra(String key, String configName) {
        extras.put(key, configName);
    }
}
