/*
 * Keeps the app's identity values in one lazily created shared instance. Callers fetch it with
 * getInstance, fill it through init or the setters, then read it back with the getters.
 */
package com.zalrovo.tools.service;

import android.text.TextUtils;

public class Config {

    public static final String TAG = "SH_CONFIG";

    public static final String OS_TYPE = "1";

    public static final String SOURCE = "1";

    public String app_id;
    public String client_id;
    public String secret;
    public String user_id;

    public static Config sInstance;

    /**
     * Checks for null both outside and inside the class lock, so the lock is taken only while
     * sInstance is still null.
     */
    public static Config getInstance() {
        if(sInstance == null) {
            synchronized (Config.class){
                if(sInstance == null) {
                    sInstance = new Config();
                }
            }
        }
        return sInstance;
    }

    /**
     * The fourth argument, appKey, is stored as secret, and clientId goes to client_id.
     */
    public void init(String userId, String appId, String clientId, String appKey) {
        this.user_id = userId;
        this.app_id = appId;
        this.secret = appKey;
        this.client_id = clientId;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * Returns an empty string in place of null or empty, so callers can concatenate or compare it
     * without a null check.
     */
    public String getUser_id() {
        if(TextUtils.isEmpty(user_id))
            return "";
        return user_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
