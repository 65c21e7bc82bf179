/*
 * Holds logging settings (file writing, sync, encryption, a cache limit, version and user flags)
 * plus the upload, inquiry and debug-listener callbacks. Instances come only from the nested
 * Builder, because the constructor is private. Builder writes straight into one config object, and
 * build hands back that same object, so later Builder or setter calls still change it. The upload
 * checks ask the attached handler on every call rather than storing a flag.
 */
package com.ximalaya.ting.android.xmlog.manager;

import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.action.IUploadHandler;
import com.ximalaya.ting.android.xmlog.debug.ILogDebugListener;

public class XmLogConfig {

    public String pubKey = null;
    public boolean writFileEnable = true;
    public boolean syncEnable = true;
    public IExpendInquiry expendInquiry;
    public IUploadHandler uploadHandler;
    public IUploadXlogFileFullHandler iUploadDataHandler;
    public ILogDebugListener logDebugListener;

    public String appVersion;
    public boolean isDebug;
    public boolean isNewUser;
    public boolean singleLogDebug;
    public boolean encryptEnable = false;
    /**
     * Default cache limit returned by getCacheMax; Builder.setCacheMax replaces it without any
     * range check, so zero or negative values pass through unchanged.
     */
    public int cacheMax = 15728640;

    public int getCacheMax() {
        return cacheMax;
    }

    public ILogDebugListener getLogDebugListener() {
        return logDebugListener;
    }

    public void setLogDebugListener(ILogDebugListener logDebugListener) {
        this.logDebugListener = logDebugListener;
    }

    /**
     * Private, so each Builder creates exactly one instance and no other code can create one.
     */
    private XmLogConfig() {

    }

    /**
     * False when no handler is attached; otherwise the handler's canUpdate answer is returned,
     * asked fresh each time.
     */
    public boolean canUpload() {
        return uploadHandler != null && uploadHandler.canUpdate();
    }

    /**
     * Same null guard as canUpload, but asks the handler whether sync log upload is allowed.
     */
    public boolean canUploadSync() {
        return uploadHandler != null && uploadHandler.canUploadSyncLog();
    }

    public IUploadHandler getUploadHandler() {
        return uploadHandler;
    }

    public void setUploadHandler(IUploadHandler uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isSingleLogDebug() {
        return singleLogDebug;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public boolean isWritFileEnable() {
        return writFileEnable;
    }

    public void setWritFileEnable(boolean writFileEnable) {
        this.writFileEnable = writFileEnable;
    }

    public boolean isSyncEnable() {
        return syncEnable;
    }

    public void setSyncEnable(boolean syncEnable) {
        this.syncEnable = syncEnable;
    }

    public IUploadXlogFileFullHandler getUploadDataHandler() {
        return iUploadDataHandler;
    }

    public IExpendInquiry getExpendInquiry() {
        return expendInquiry;
    }

    public void setSingleLogDebug(boolean singleLogDebug) {
        this.singleLogDebug = singleLogDebug;
    }

    public void setEncryptEnable(boolean encryptEnable) {
        this.encryptEnable = encryptEnable;
    }

    public boolean isEncryptEnable() {
        return encryptEnable;
    }


    public static class Builder {
        /**
         * The instance being filled; public, so callers can reach it before build is called.
         */
        public XmLogConfig config;

        public Builder() {
            config = new XmLogConfig();
        }

        /**
         * setAppVersion reads isDebug when it runs, so setDebug(true) must come first for its
         * checks to throw.
         */
        public Builder setDebug(boolean isDebug) {
            config.isDebug = isDebug;
            return this;
        }

        /**
         * Keeps only the leading dot-separated segments that Util.isNumber accepts and stops at
         * the first one it rejects, so "1.2.3.test" becomes "1.2.3" and "1.2.beta.4" becomes
         * "1.2". In debug mode, an empty version or one with no leading numeric segment throws
         * NullPointerException. Otherwise such input leaves appVersion as it was.
         */
        public Builder setAppVersion(String appVersion){
            if (TextUtils.isEmpty(appVersion) && config.isDebug){
                throw new NullPointerException("版本号不能为空");
            }
            if (TextUtils.isEmpty(appVersion)) {
                return this;
            }
            String[] numbers = appVersion.split("\\.");
            StringBuilder sub = null;
            for (int i = 0; i < numbers.length; i++) {
                String item = numbers[i];
                if (Util.isNumber(item)){
                    if (sub == null){
                        sub = new StringBuilder(item);
                    }else {
                        sub.append(".");
                        sub.append(item);
                    }
                }else {
                    break;
                }
            }
            if (sub == null && config.isDebug){
                throw new NullPointerException("版本号不能全部为字符串，需要有数字字段，比如：1.2.3.test");
            }
            if (sub != null) {
                config.appVersion = sub.toString();
            }
            return this;
        }

        public Builder setExpendInquiry(IExpendInquiry inquiry) {
            config.expendInquiry = inquiry;
            return this;
        }

        public Builder setPubKey(String pubKey) {
            config.setPubKey(pubKey);
            return this;
        }

        public Builder setWritFileEnable(boolean writFileEnable) {
            config.setWritFileEnable(writFileEnable);
            return this;
        }

        public Builder setSyncEnable(boolean syncEnable) {
            config.setSyncEnable(syncEnable);
            return this;
        }

        public Builder setEncryptEnable(boolean encrypt) {
            config.setEncryptEnable(encrypt);
            return this;
        }

        public Builder setLogDebugListener(ILogDebugListener listener) {
            config.logDebugListener = listener;
            return this;
        }

        public Builder setNewUser(boolean newUser) {
            config.isNewUser = newUser;
            return this;
        }

        public Builder setCacheMax(int cacheMax) {
            config.cacheMax = cacheMax;
            return this;
        }

        public Builder setUploadDataHander(IUploadXlogFileFullHandler uploadXlogFileFullHandler) {
            config.iUploadDataHandler = uploadXlogFileFullHandler;
            return this;
        }

        public Builder setUploadHandler(IUploadHandler uploadHandler) {
            config.setUploadHandler(uploadHandler);
            return this;
        }

        /**
         * Returns the builder's own instance with no copy or validation, so calling build twice
         * yields the same object.
         */
        public XmLogConfig build() {
            return config;
        }
    }
}
