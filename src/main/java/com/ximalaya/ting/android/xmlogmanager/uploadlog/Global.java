/*
 * Collects the device, app and user parameters sent with logs, kept both as named fields and in
 * originGlobalMap under short codes from the static keyMap. Each setter stores the field, runs any
 * check, then copies the value into originGlobalMap if keyMap has a code for that name. A lazily
 * created shared instance is filled at construction from Build and the XmLogHelper config. Builder
 * edits that shared instance rather than a new one, and createJsonStr serializes the whole object
 * with Gson.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 　* Description  全局固定公共参数
 * * 　
 */
public class Global {
    public static Global sGlobal;
    /**
     * Maps each parameter name to the code used as its key in originGlobalMap. Because it is
     * static, changes made through addCommonEncode reach every instance and every later setter
     * call.
     */
    public static HashMap<String, String> keyMap = new HashMap<String, String>(30);

    /**
     * Sized from keyMap at creation, giving capacity 27 with only the 22 built-in codes. Instance
     * field initializers run before the constructor body, so this map exists when the
     * constructor's setters write to it.
     */
    public final Map<String, Object> originGlobalMap = new HashMap<>(keyMap.size()+5);

    static {
        keyMap.put("channel", "1");
        keyMap.put("os", "2");
        keyMap.put("version", "3");
        keyMap.put("deviceId", "4");
        keyMap.put("deviceName", "5");
        keyMap.put("deviceType", "6");
        keyMap.put("uid", "7");
        keyMap.put("appId", "8");
        keyMap.put("latitude", "9");
        keyMap.put("longitude", "10");
        keyMap.put("manufacturer", "11");
        keyMap.put("networkMode", "12");
        keyMap.put("macAddress", "13");
        keyMap.put("carrierOperator", "14");
        keyMap.put("imei", "15");
        keyMap.put("userAgent", "16");
        keyMap.put("ext", "17");
        keyMap.put("clientAb", "18");
        keyMap.put("packageName", "19");
        keyMap.put("androidId", "20");
        keyMap.put("xlogV", "21");
        keyMap.put("sendTime", "22");
    }

    public void setLatitude(String lat) {
        this.latitude = lat;
        String key = keyMap.get("latitude");
        // When keyMap has no code for the name, only the field is set and the map is left alone;
        // every setter below follows this pattern.
        if (key != null) {
            originGlobalMap.put(key, lat);
        }
    }

    public void setLongitude(String lon) {
        this.longitude = lon;
        String key = keyMap.get("longitude");
        if (key != null) {
            originGlobalMap.put(key, lon);
        }
    }

    public void setImei(String imei) {
        this.imei = imei;
        String key = keyMap.get("imei");
        if (key != null) {
            originGlobalMap.put(key, imei);
        }
    }

    public void setCarrierOperator(String operator) {
        this.carrierOperator = operator;
        String key = keyMap.get("carrierOperator");
        if (key != null) {
            originGlobalMap.put(key, operator);
        }
    }

    public void setNetworkMode(String networkMode) {
        this.networkMode = networkMode;
        String key = keyMap.get("networkMode");
        if (key != null) {
            originGlobalMap.put(key, networkMode);
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
        // checkChannel only validates; outside debug mode an empty channel is still stored in both
        // places.
        checkChannel();
        String key = keyMap.get("channel");
        if (key != null) {
            originGlobalMap.put(key, channel);
        }
    }

    public void setVersion(String version) {
        this.version = version;
        // The map receives this.version after checkVersion, which may have trimmed it, not the raw
        // argument.
        checkVersion();
        String key = keyMap.get("version");
        if (key != null) {
            originGlobalMap.put(key, this.version);
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
        String key = keyMap.get("uid");
        if (key != null) {
            originGlobalMap.put(key, uid);
        }
    }

    //可能为空，需要做校验
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // The map gets this.deviceId after checkDeviceId, which may have replaced it with a UUID
        // string.
        checkDeviceId();
        String key = keyMap.get("deviceId");
        if (key != null) {
            originGlobalMap.put(key, this.deviceId);
        }
    }

    /**
     * An empty id throws in debug mode and is otherwise kept as is. An id failing
     * Utils.checkDeviceIdFormat is replaced by a name-based UUID of its UTF-8 bytes, so the same
     * raw id always yields the same value. If that still fails the check, debug mode throws
     * UnSupportOptionException.
     */
    public void checkDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            if (Utils.isDebug) {
                throw new NullPointerException("deviceId 不能为空，请设置有效的deviceId");
            }
            return;
        }

        if (!Utils.checkDeviceIdFormat(deviceId)) {
            try {
                deviceId = UUID.nameUUIDFromBytes((deviceId.getBytes("UTF-8"))).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!Utils.checkDeviceIdFormat(deviceId)) {
                if (Utils.isDebug) {
                    throw new UnSupportOptionException("deviceId 格式不对，请传正确的格式，如：72cf5e38-9076-3835-9570-62255ced47fe 五段式", 5);
                }
                return;
            }
        }

    }

    public void checkVersion() {
        if (TextUtils.isEmpty(version)) {
            if (Utils.isDebug) {
                throw new NullPointerException("版本号不能为空");
            }
            return;
        }

        // Keeps leading numeric segments up to the first one Utils.isNumber rejects, so
        // "3.1.test.7" becomes "3.1"; with none, debug mode throws and otherwise version stays
        // untouched.
        String[] numbers = version.split("\\.");
        StringBuilder sub = null;
        for (int i = 0; i < numbers.length; i++) {
            String item = numbers[i];
            if (Utils.isNumber(item)) {
                if (sub == null) {
                    sub = new StringBuilder(item);
                } else {
                    sub.append(".");
                    sub.append(item);
                }
            } else {
                break;
            }
        }
        if (sub == null) {
            if (Utils.isDebug) {
                throw new NullPointerException("版本号不能全部为字符串，需要有数字字段，比如：1.2.3.test");
            }
            return;
        }
        version = sub.toString();
    }

    public void setAppId(int appId) {
        this.appId = appId;
        checkAppId();
        String key = keyMap.get("appId");
        if (key != null) {
            // Stored as a boxed Integer; outside debug mode a zero id is still stored.
            originGlobalMap.put(key, appId);
        }
    }

    public void checkAppId() {
        if (appId == 0) {
            if (Utils.isDebug) {
                throw new UnSupportOptionException("appId 无效，请申请有效的appId", 5);
            }
        }
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        String key = keyMap.get("deviceName");
        if (key != null) {
            originGlobalMap.put(key, deviceName);
        }
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        String key = keyMap.get("deviceType");
        if (key != null) {
            originGlobalMap.put(key, deviceType);
        }
    }

    public void checkChannel() {
        if (TextUtils.isEmpty(channel)) {
            if (Utils.isDebug) {
                throw new NullPointerException("渠道不能为空，请检查");
            }
        }
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        String key = keyMap.get("manufacturer");
        if (key != null) {
            originGlobalMap.put(key, manufacturer);
        }
    }

    public void setOs(String os) {
        this.os = os;
        String key = keyMap.get("os");
        if (key != null) {
            originGlobalMap.put(key, os);
        }
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        String key = keyMap.get("macAddress");
        if (key != null) {
            originGlobalMap.put(key, macAddress);
        }
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
        String key = keyMap.get("sendTime");
        if (key != null) {
            originGlobalMap.put(key, sendTime);
        }
    }

    public void setXlogV(String xlogV) {
        this.xlogV = xlogV;
        String key = keyMap.get("xlogV");
        if (key != null) {
            originGlobalMap.put(key, xlogV);
        }
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
        String key = keyMap.get("packageName");
        if (key != null) {
            originGlobalMap.put(key, appPackage);
        }
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
        String key = keyMap.get("androidId");
        if (key != null) {
            originGlobalMap.put(key, androidId);
        }
    }

    /**
     * 扩展字段少于15个时才生效，否则清空
     */
    public void setExt(Map<String, String> ext) {
        // Both null and maps with 15 or more entries become a new empty map, so 14 entries are
        // kept while 15 yield an empty map. Otherwise the caller's map object itself is stored.
        if (ext == null) {
            ext = new HashMap<>();
        }

        if (ext.size() >= 15) {
            ext = new HashMap<>();
        }
        this.ext = ext;
        String key = keyMap.get("ext");
        if (key != null) {
            originGlobalMap.put(key, ext);
        }
    }

    /**
     * Takes the code first and the name second. It can add a name or override a built-in code, but
     * entries already in originGlobalMap keep their old keys; only later setter calls use the new
     * code.
     */
    public static void addCommonEncode(String value, String key) {
        if (value != null && key != null) {
            keyMap.put(key, value);
        }
    }

    /**
     * 发送服务器的时间
     */
    public long sendTime;

    public String xlogV; //客户端日志版本号

    /**
     * 渠道来源
     */
    public String channel;
    /**
     * 用户ID
     */
    public String uid;

    /**
     * 操作系统版本
     */
    public String os;
    /**
     * 客户端版本
     */
    public String version;

    /**
     * 设备唯一标识
     */
    public String deviceId;

    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * 设备型号
     */
    public String deviceType;

    /**
     * 纬度
     */
    public String latitude;

    /**
     * 经度
     */
    public String longitude;

    public String manufacturer;//厂商： 小米 华为 等

    public String carrierOperator;//运营商  中国移动 ，中国电信 等

    public String imei;// IMEI （国际移动设备身份码）

    public String networkMode;// 网络类型  ( 3G 4G Wifi )
    public int appId;
    public String macAddress;//硬件唯一标识
    public Map<String, String> ext;
    public String appPackage;

    public String androidId;

    /**
     * Build values come first, then app id, version, channel, device id and uid from the
     * XmLogHelper config when one exists. sendTime is set again at the end so it reflects the end
     * of construction. In debug mode, bad config values make these setters throw, so getGlobal
     * fails and sGlobal stays null.
     */
    public Global() {
        setSendTime(System.currentTimeMillis());
        setDeviceName("android");
        setDeviceType(Build.MODEL);
        setManufacturer(Build.MANUFACTURER);
        setOs(Build.VERSION.RELEASE);
        setXlogV("2.1.30");
        if (XmLogHelper.getInstance().getXmLogConfig() != null){
            setAppId(XmLogHelper.getInstance().getXmLogConfig().getAppId());
            setVersion(Utils.formatVersion(XmLogHelper.getInstance().getXmLogConfig().getAppVersion()));
            setChannel(XmLogHelper.getInstance().getXmLogConfig().getChannel());
            setDeviceId(XmLogHelper.getInstance().getXmLogConfig().getDeviceToken());
            setUid(XmLogHelper.getInstance().getXmLogConfig().getUid());
        }
        setSendTime(System.currentTimeMillis());
        setAppPackage(Utils.getPackageName());
    }

    /**
     * The first call builds from whatever XmLogHelper config exists at that moment. Later config
     * changes are not picked up unless setGlobal replaces the instance.
     */
    public static synchronized Global getGlobal() {
        if (sGlobal == null) {
            sGlobal = new Global();
        }
        return sGlobal;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getCarrierOperato() {
        return carrierOperator;
    }

    /**
     * Returns the live map, so caller edits change this instance's contents.
     */
    public Map<String, Object> getOriginGlobalMap() {
        return originGlobalMap;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getChannel() {
        return channel;
    }

    public String getUid() {
        return uid;
    }

    public String getOs() {
        return os;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getCarrierOperator() {
        return carrierOperator;
    }

    public String getImei() {
        return imei;
    }

    public String getNetworkMode() {
        return networkMode;
    }

    public int getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @return 返回json字符串
     */
    public String createJsonStr() {
        // Gson writes the instance fields, originGlobalMap included, and skips the static keyMap
        // and sGlobal by default. On any exception the initial empty string is returned.
        String json = "";
        try {
            json = new Gson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Replaces the shared instance; passing null makes the next getGlobal build a fresh one.
     */
    public static void setGlobal(Global global) {
        sGlobal = global;
    }

    /**
     * Wraps the shared instance from getGlobal, so each setter changes it at once, before build is
     * called.
     */
    public static class Builder {
        public Global global;

        public Builder() {
            global = Global.getGlobal();
        }

        public Builder setDeviceId(String deviceId) {
            global.setDeviceId(deviceId);
            return this;
        }

        public Builder setNetworkMode(String networkMode) {
            global.setNetworkMode(networkMode);
            return this;
        }

        public Builder setLatitude(String lat) {
            global.setLatitude(lat);
            return this;
        }

        public Builder setLongitude(String lon) {
            global.setLongitude(lon);
            return this;
        }

        public Builder setImei(String imei) {
            global.setImei(imei);
            return this;
        }

        public Builder setCarrierOperator(String operator) {
            global.setCarrierOperator(operator);
            return this;
        }

        public Builder setChannel(String channel) {
            global.setChannel(channel);
            return this;
        }

        public Builder setVersion(String version) {
            global.setVersion(version);
            return this;
        }

        /**
         * Returns the Global rather than the Builder, so this call ends a chain.
         */
        public Global setAndroidId(String androidId) {
            global.setAndroidId(androidId);
            return global;
        }

        public Builder setMacAddress(String mac) {
            global.setMacAddress(mac);
            return this;
        }

        public Builder setUid(String uid) {
            global.setUid(uid);
            return this;
        }

        public Builder setAppId(int appId) {
            global.setAppId(appId);
            return this;
        }

        public Builder setAppPackage(String appPackage) {
            global.setAppPackage(appPackage);
            return this;
        }

        /**
         * Refreshes sendTime to the moment of build and returns the shared instance.
         */
        public Global build() {
            global.setSendTime(System.currentTimeMillis());
            return global;
        }
    }
}
