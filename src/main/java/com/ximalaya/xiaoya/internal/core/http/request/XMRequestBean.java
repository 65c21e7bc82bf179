/*
 * Holds the intent, device parameters, session and extra fields of one request, and turns them
 * into a signed form string. signV2 serializes intent, params and session to JSON, merges in the
 * custom fields, sorts all pairs by key and joins them as key=value text. That text becomes
 * paramStr; with the product secret appended, it is hashed with MD5 into sig, which is then
 * appended to paramStr. paramStr is null, and getSortedParams returns an empty map, until signV2
 * has run.
 */
package com.ximalaya.xiaoya.internal.core.http.request;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;
import com.ximalaya.xiaoya.internal.core.util.Md5Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 封装请求参数
 */
@Keep
public class XMRequestBean implements Serializable {
    @Keep
    public static class IntentBean implements Serializable {
        public String domain = "";
        public String intent = "";
        public HashMap<String, ?> slots;

        public IntentBean(String domain, String intent) {
            this.domain = domain;
            this.intent = intent;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setIntent(String intent) {
            this.intent = intent;
        }

        public void setSlots(HashMap<String, ?> slots) {
            this.slots = slots;
        }
    }

    /**
     * Device and account fields are read from the configuration when the bean is constructed, so
     * later configuration changes do not reach an existing bean. The whole object is sent as one
     * JSON value.
     */
    @Keep
    public static class ParamsBean implements Serializable {
        public String osAccessToken = IConfigSdk.Holder.getIns().getAccessToken();
        public int sysType;
        public int deviceType = 2;
        public String productId = IConfigSdk.Holder.getIns().getProductID();
        public String sn = IConfigSdk.Holder.getIns().getDeviceId();
        public String deviceId = IConfigSdk.Holder.getIns().getDeviceId();
        public String lat = "";
        public String lng = "";
        public String appVersion = "";
        public String sysVersion = "";
        public String speakerVersion = IConfigSdk.Holder.getIns().getSpeakerVersion();
        public String romVersion = IConfigSdk.Holder.getIns().getRomVersion();     //ROM版本号
        /**
         * Construction time in milliseconds, fixed for the bean's lifetime. Signing the same
         * request twice therefore produces the same text unless other fields change.
         */
        public long dt = System.currentTimeMillis();
    }

    @Keep
    public static class SessionBean implements Serializable {
        /**
         * A random UUID per request bean, kept for every signing of that bean.
         */
        public String sid = UUID.randomUUID().toString();

        public String getSid() {
            return sid;
        }
    }

    public IntentBean intent;
    public SessionBean session = new SessionBean();
    public ParamsBean params = new ParamsBean();
    /**
     * Extra top-level pairs merged after intent, params and session. A custom key named intent,
     * params or session replaces the JSON value generated for that key.
     */
    public Map<String, String> customFields = new HashMap<>();

    /**
     * Captured once in the constructor, unlike OkHttpWrapper.signParams, which reads the secret at
     * each call.
     */
    public String productSecret;
    /**
     * 每次生成请求参数时都重新赋值的不一样的字段，sig和paramStr
     */
    public String sig;
    public String paramStr;

    /**
     * Replaced by the sorted map from the most recent string generation; before that it is empty.
     */
    public Map<String, String> mSortedParams = new TreeMap<>();

    public XMRequestBean() {
        productSecret = IConfigSdk.Holder.getIns().getProductSecret();
    }

    private String generateParamStrV2() {
        TreeMap<String, String> sortedKeys = new TreeMap<>();
        // A null intent is left out entirely rather than sent as an empty value.
        if (intent != null) {
            sortedKeys.put("intent", GsonUtils.GsonHolder.getGson().toJson(intent));
        }
        if (params != null) {
            String paramsStr = GsonUtils.GsonHolder.getGson().toJson(params);
            if (!TextUtils.isEmpty(paramsStr)) {
                sortedKeys.put("params", paramsStr);
            }
        }
        if (session != null) {
            String sessionStr = GsonUtils.GsonHolder.getGson().toJson(session);
            if (!TextUtils.isEmpty(sessionStr)) {
                sortedKeys.put("session", sessionStr);
            }
        }
        // Values are placed as given, and like the JSON values they are not URL-encoded in the
        // resulting text.
        for (Map.Entry<String, String> entry : customFields.entrySet()) {
            sortedKeys.put(entry.getKey(), entry.getValue());
        }
        mSortedParams = sortedKeys;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedKeys.entrySet()) {
            sb.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        // Drops the trailing '&'. params and session are non-null by default, so the map is not
        // empty here unless both have been set to null and no custom fields exist.
        sb.delete(sb.length() - 1, sb.length());
        //========= 赋值paramStr =============================
        setParamStr(sb.toString());

        // The secret is added only after paramStr has been saved, so it enters the hash but never
        // the sent string. With intent, params and session present, paramStr is
        // "intent=...&params=...&session=..." and the hashed text adds "&productSecret=" followed
        // by the secret.
        if (!TextUtils.isEmpty(productSecret)) {
            sb.append("&")
                    .append("productSecret=")
                    .append(productSecret);
        }
        return sb.toString();
    }

    private String getSignV2() {
        return Md5Utils.md5(generateParamStrV2());
    }

    public String getParamStr() {
        return paramStr;
    }

    public SessionBean getSession() {
        return session;
    }

    public Map<String, String> getSortedParams() {
        return mSortedParams;
    }

    public void putCustomField(String key, String value) {
        customFields.put(key, value);
    }

    public void setIntent(IntentBean intent) {
        this.intent = intent;
    }

    public void setParamStr(String str) {
        paramStr = str;
    }

    /**
     * Each call rebuilds paramStr from scratch before appending "&sig=", so calling it again does
     * not stack signatures.
     */
    public void signV2() {
        sig = getSignV2();
        paramStr += "&sig=" + sig;
    }

}
