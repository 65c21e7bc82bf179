/*
 * Single shared settings service: every getter and setter calls the matching ConfigProxy method
 * and reads or writes the returned Property, casting to the declared type. loadPlatformConfigFile
 * reads a key=value text file on a background thread, overlays it on built-in TTS and ASR
 * defaults, and writes six settings back through the setters. ROM and speaker versions are
 * computed or fixed rather than stored.
 */
package com.ximalaya.xiaoya.internal.business.config;

import android.os.Build;
import android.text.TextUtils;

import com.ximalaya.xiaoya.internal.core.prefs.MethodCache;
import com.ximalaya.xiaoya.internal.core.prefs.ProxyHandler;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.ximalaya.xiaoya.internal.core.util.ThreadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConfigSdkImpl implements IConfigSdk {

    /**
     * Proxy built once in the constructor; every stored setting in this class is read and written
     * through it.
     */
    public ConfigProxy configProxy;

    public static final class InstanceHolder {
        public static final ConfigSdkImpl instance = new ConfigSdkImpl();
    }

    public static ConfigSdkImpl getInstance() {
        return InstanceHolder.instance;
    }

    public ConfigSdkImpl() {
        // Calls on the interface are routed to ProxyHandler, which is given the shared MethodCache
        // instance.
        configProxy = (ConfigProxy) Proxy.newProxyInstance
                (ConfigProxy.class.getClassLoader(), new Class[]{ConfigProxy.class},
                        new ProxyHandler(MethodCache.Holder.getInstance()));
    }

    /**
     * Returns the fallback for null, empty or non-numeric text: ("40", 30) gives 40, while
     * ("loud", 30) and (null, 30) give 30.
     */
    public static int safeParseInt(String s, int i) {
        if (TextUtils.isEmpty(s)) {
            return i;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            LogUtils.debug("ConfigSdkImpl", "fail to parseInt " + s);
            return i;
        }
    }

    /**
     * Reads every line with the platform default charset; a missing or unreadable file is logged
     * and yields an empty or partial list rather than throwing an IOException.
     */
    public static List<String> readFileLines(String configPath) {
        ArrayList<String> lines = new ArrayList<>();
        // Both readers start null so the finally block closes only those actually created.
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            File file = new File(configPath);
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped reader, so the second close has
            // nothing left to release.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return lines;
    }

    @Override
    public final String getAccessToken() {
        return (String) configProxy.getAccessToken().get();
    }

    @Override
    public final int getAsrPid() {
        return ((Integer) configProxy.getAsrPid().get()).intValue();
    }

    @Override
    public final String getDeviceId() {
        return (String) configProxy.getDeviceId().get();
    }

    @Override
    public final int getEnv() {
        return ((Integer) configProxy.getEnv().get()).intValue();
    }

    @Override
    public final long getExpiresInSecond() {
        return ((Long) configProxy.getExpiresInSecond().get()).longValue();
    }

    @Override
    public final String getMicrophoneArray() {
        return (String) configProxy.getMicrophoneArray().get();
    }

    @Override
    public final String getPlatformID() {
        return (String) configProxy.getPlatformId().get();
    }

    @Override
    public final String getProductID() {
        return (String) configProxy.getProductId().get();
    }

    @Override
    public final String getProductSecret() {
        return (String) configProxy.getProductSecret().get();
    }

    @Override
    public final String getRefreshToken() {
        return (String) configProxy.getRefreshToken().get();
    }

    @Override
    public final String getRomVersion() {
        // Built from the OS release and device model, e.g. "Android <release>_<model>"; not
        // stored.
        return "Android " + Build.VERSION.RELEASE + "_" + Build.MODEL;
    }

    @Override
    public final String getSpeakerVersion() {
        // Fixed string, not read from settings.
        return "1.5.3.hotfix2";
    }

    @Override
    public final int getTtsPerson() {
        return ((Integer) configProxy.getTtsPerson().get()).intValue();
    }

    @Override
    public final int getTtsPit() {
        return ((Integer) configProxy.getTtsPit().get()).intValue();
    }

    @Override
    public final int getTtsSpeed() {
        return ((Integer) configProxy.getTtsSpeed().get()).intValue();
    }

    @Override
    public final int getTtsVolume() {
        return ((Integer) configProxy.getTtsVolume().get()).intValue();
    }

    @Override
    public final String getUserId() {
        return (String) configProxy.getUserId().get();
    }

    @Override
    public final void loadPlatformConfigFile(String str) {
        // Parsing and the setters run off the calling thread, so settings read right after this
        // method returns may still hold older values.
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public final void run() {

                // Defaults for the six settings written below; a file entry with the same key
                // replaces its default.
                HashMap hashMap = new HashMap();
                hashMap.put("person", "0");
                hashMap.put("volume", "30");
                hashMap.put("speed", "5");
                hashMap.put("pit", "8");
                hashMap.put("pid", "1");
                hashMap.put("microphone_array", "六麦环阵");

                List<String> configLines = ConfigSdkImpl.readFileLines(str);
                LogUtils.debug("ConfigSdkImpl", "configList from file: " + configLines.toString());
                // Inside this loop str is each line; the path parameter of the same name is used
                // only by the read above.
                for (String str : configLines) {
                    // Skip ";" comment lines and "[section]" headers
                    if (!TextUtils.isEmpty(str) && !str.startsWith(";") && !str.startsWith("[")) {
                        // The whole line and then each side are trimmed, so "volume = 40" stores
                        // key "volume". An indented ";" or "[" line is not
                        // skipped, since those checks run before trimming.
                        String[] split = str.trim().split("=");
                        // Exactly one '=' is required: "a=b=c" splits into three parts and "pit="
                        // into one, since trailing empty parts are dropped, so both are logged and
                        // skipped.
                        if (split.length == 2) {
                            String key = split[0].trim();
                            String value = split[1].trim();
                            // A blank key or value, e.g. " = 5", is ignored; keys other than the
                            // six read below are kept in the map but never used.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                hashMap.put(key, value);
                            }
                        } else {
                            // Only malformed lines that are not comments or headers reach this
                            // log; the defaults stay in place.
                            LogUtils.debug("ConfigSdkImpl", "forEach configList: fail to parse " + str);
                        }
                    }
                }
                LogUtils.debug("ConfigSdkImpl", "configMap after parse: " + hashMap.toString());
                // Each fallback repeats the map default, so a non-numeric entry such as
                // volume=loud still ends up as 30.
                setTtsPerson(ConfigSdkImpl.safeParseInt((String) hashMap.get("person"), 0));
                setTtsVolume(ConfigSdkImpl.safeParseInt((String) hashMap.get("volume"), 30));
                setTtsSpeed(ConfigSdkImpl.safeParseInt((String) hashMap.get("speed"), 5));
                setTtsPit(ConfigSdkImpl.safeParseInt((String) hashMap.get("pit"), 8));
                setAsrPid(ConfigSdkImpl.safeParseInt((String) hashMap.get("pid"), 1));
                // Written as given, with no parsing; the map default applies when the file lacks
                // the key.
                setMicrophoneArray((String) hashMap.get("microphone_array"));
            }
        });
    }

    @Override
    public final void setAccessToken(String str) {
        // Each setter wraps primitives and writes through the Property for its key.
        configProxy.getAccessToken().set(str);
    }

    @Override
    public final void setAsrPid(int i) {
        configProxy.getAsrPid().set(Integer.valueOf(i));
    }

    @Override
    public final void setDeviceId(String str) {
        configProxy.getDeviceId().set(str);
    }

    @Override
    public final void setEnv(int i) {
        configProxy.getEnv().set(Integer.valueOf(i));
    }

    @Override
    public final void setExpiresInSecond(long j) {
        // Callers pass absolute epoch seconds, as TokenCallBack does.
        configProxy.getExpiresInSecond().set(Long.valueOf(j));
    }

    @Override
    public final void setMicrophoneArray(String str) {
        configProxy.getMicrophoneArray().set(str);
    }

    @Override
    public final void setPlatformID(String str) {
        configProxy.getPlatformId().set(str);
    }

    @Override
    public final void setProductID(String str) {
        configProxy.getProductId().set(str);
    }

    @Override
    public final void setProductSecret(String str) {
        configProxy.getProductSecret().set(str);
    }

    @Override
    public final void setRefreshToken(String str) {
        configProxy.getRefreshToken().set(str);
    }

    @Override
    public final void setTtsPerson(int i) {
        configProxy.getTtsPerson().set(Integer.valueOf(i));
    }

    @Override
    public final void setTtsPit(int i) {
        configProxy.getTtsPit().set(Integer.valueOf(i));
    }

    @Override
    public final void setTtsSpeed(int i) {
        configProxy.getTtsSpeed().set(Integer.valueOf(i));
    }

    @Override
    public final void setTtsVolume(int i) {
        configProxy.getTtsVolume().set(Integer.valueOf(i));
    }

    @Override
    public final void setUserId(String str) {
        configProxy.getUserId().set(str);
    }
}
