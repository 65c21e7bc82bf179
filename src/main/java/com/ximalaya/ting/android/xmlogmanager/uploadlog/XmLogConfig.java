/*
 * Configuration for the log manager, assembled through the nested Builder. Builder setters return
 * the builder for chaining, and build copies all twelve values into a new XmLogConfig, so later
 * builder changes never reach an already built config. After building, deviceToken, uid,
 * environment, channel and isDebug have setters; the other fields are public but have getters
 * only.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import com.ximalaya.ting.android.xmlog.debug.ILogDebugListener;

public class XmLogConfig {
    public int appId;
    public boolean isDebug;
    public IXlogCallback xlogCallback;
    /**
     * These initializers are always overwritten by the constructor with the builder's values.
     */
    public boolean writFileEnable = true;
    public boolean syncEnable = true;
    public String appVersion;
    public int environment;
    public String channel;
    public String deviceToken;
    public String uid;
    public boolean isNewUser;

    /**
     * Passed through untouched; this class never calls it.
     */
    public ILogDebugListener logDebugListener;

    /**
     * Copies every field from the builder without checking any value, so unset strings stay null
     * and unset ints stay 0.
     */
    public XmLogConfig(Builder builder){
        this.appId = builder.appId;
        this.isDebug = builder.isDebug;
        this.xlogCallback = builder.xlogCallback;
        this.writFileEnable = builder.writFileEnable;
        this.syncEnable = builder.syncEnable;
        this.appVersion = builder.appVersion;
        this.isNewUser = builder.isNewUser;
        this.environment = builder.environment;
        this.channel = builder.channel;
        this.deviceToken = builder.deviceToken;
        this.uid = builder.uid;
        this.logDebugListener = builder.logDebugListener;
    }

    /**
     * Unset values default to appId 0, environment 0, null strings and callbacks, file writing and
     * sync upload on, and debug off.
     */
    public static final class Builder{
        public int appId;
        public String appVersion;
        public boolean isNewUser;
        public int environment;
        public String channel;
        public String uid;
        public String deviceToken;
        public ILogDebugListener logDebugListener;

        /**
         * 默认可以写文件
         */
        public boolean writFileEnable = true;
        /**
         * 默认开启实时上报
         */
        public boolean syncEnable = true;
        /**
         * 默认为正式环境
         */
        public boolean isDebug = false;

        public IXlogCallback xlogCallback;

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder isNewUser(boolean isNewUser) {
            this.isNewUser = isNewUser;
            return this;
        }


        public Builder environment(int environment) {
            this.environment = environment;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder deviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder debug(boolean isDebug){
            this.isDebug = isDebug;
            return this;
        }

        /**
         * Each call makes a new, independent config, so one builder can produce several.
         */
        public XmLogConfig build(){
            return new XmLogConfig(this);
        }

        public Builder setXlogCallback(IXlogCallback xlogCallback) {
            this.xlogCallback = xlogCallback;
            return this;
        }

        public Builder writFileEnable(boolean writFileEnable) {
            this.writFileEnable = writFileEnable;
            return this;
        }

        public Builder syncEnable(boolean syncEnable) {
            this.syncEnable = syncEnable;
            return this;
        }

        public Builder setLogDebugListener(ILogDebugListener logDebugCallback) {
            this.logDebugListener = logDebugCallback;
            return this;
        }
    }

    public int getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * XlogDataDebug.logData passes each debug entity to this callback's onDebug when both config
     * and callback are non-null.
     */
    public IXlogCallback getXlogCallback() {
        return xlogCallback;
    }

    public boolean isWritFileEnable() {
        return writFileEnable;
    }

    public boolean isSyncEnable() {
        return syncEnable;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public int getEnvironment() {
        return environment;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * The setters below change a built config in place, so every holder of this instance sees the
     * new value.
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public ILogDebugListener getLogDebugListener() {
        return logDebugListener;
    }
}
