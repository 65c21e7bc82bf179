/*
 * A request bean that is both signed and sent. Two builders turn the set fields into key=value
 * pairs joined by '&': generateParamStr in a fixed order, and generateParamStrV2 in sorted key
 * order with customFields added. Each builder stores the unsigned string in paramStr and appends
 * productSecret only to the string it returns, which is MD5-hashed into sig. appendQueryParam adds
 * the same fields plus sig, but not productSecret, to a StringRequest. Fields must be set before
 * sign or signV2, since later changes are not covered by sig.
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.request;

import android.text.TextUtils;
import android.util.Log;

import com.zalrovo.rest.StringRequest;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;
import com.ximalaya.xiaoya.internal.core.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class XMRequestBean {

    public String sid;
    public String thirdUid;
    public String thirdOpenId;
    public String thirdScope;
    public String thirdRefreshToken;
    /**
     * Zero means unset: both builders and appendQueryParam skip it, so an expiry of 0 is never
     * signed or sent.
     */
    public int thirdAccessTokenExpiresTime;
    public String thirdAccessToken;
    public SessionBean session;
    public ParamsBean params;
    /**
     * Appended to the signed string last, after paramStr has been stored, and appendQueryParam
     * never adds it.
     */
    public String productSecret;
    public String ptfId;
    public String osRefreshToken;
    public String intent;
    /**
     * Set by sign or signV2 from the MD5 of the string that includes productSecret.
     */
    public String sig;
    /**
     * The unsigned key=value string from the last builder run; sign and signV2 then append "&sig="
     * and the hash.
     */
    public String paramStr;

    /**
     * Extra keys that are signed and sent. Only generateParamStrV2 and appendQueryParam read them,
     * so the V1 signature ignores them. In V2 a custom key equal to a built-in one, such as
     * "intent", overwrites that value in the sorted map.
     */
    public Map<String, String> customFields = new HashMap<>();

    /**
     * Fixed order: intent, osRefreshToken, params, ptfId, session, sid, then the third-party
     * fields; empty strings, null beans and a zero expiry are skipped. Example: intent "a", sid
     * "b" and secret "s" give paramStr "intent=a&sid=b" and return
     * "intent=a&sid=b&productSecret=s". Values are not URL-encoded, and params and session appear
     * as raw JSON.
     */
    private String generateParamStr() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(intent)) {
            builder.append("intent=").append(intent).append("&");
        }

        if (!TextUtils.isEmpty(osRefreshToken)) {
            builder.append("osRefreshToken=").append(osRefreshToken).append("&");
        }

        if (params != null) {
            String str = GsonSingleton.get().toJson(params);
            if (!TextUtils.isEmpty(str)) {
                builder.append("params=").append(str).append("&");
            }
        }

        if (!TextUtils.isEmpty(ptfId)) {
            builder.append("ptfId=").append(ptfId).append("&");
        }

        if (session != null) {
            String str = GsonSingleton.get().toJson(session);
            if (!TextUtils.isEmpty(str)) {
                builder.append("session=").append(str).append("&");
            }
        }

        if (!TextUtils.isEmpty(sid)) {
            builder.append("sid=").append(sid).append("&");
        }

        if (!TextUtils.isEmpty(thirdAccessToken)) {
            builder.append("thirdAccessToken=").append(thirdAccessToken).append("&");
        }

        if (thirdAccessTokenExpiresTime != 0) {
            builder.append("thirdAccessTokenExpiresTime=").append(thirdAccessTokenExpiresTime).append("&");
        }

        if (!TextUtils.isEmpty(thirdRefreshToken)) {
            builder.append("thirdRefreshToken=").append(thirdRefreshToken).append("&");
        }

        if (!TextUtils.isEmpty(thirdScope)) {
            builder.append("thirdScope=").append(thirdScope).append("&");
        }

        if (!TextUtils.isEmpty(thirdOpenId)) {
            builder.append("thirdOpenId=").append(thirdOpenId).append("&");
        }

        if (!TextUtils.isEmpty(thirdUid)) {
            builder.append("thirdUid=").append(thirdUid).append("&");
        }

        // At least one field must be set: this drops the trailing '&', and on an empty builder the
        // start index would be -1, which StringBuilder.delete rejects with an exception.
        builder.delete(builder.length() - 1, builder.length());
        // Stored before the secret is appended, so paramStr never contains productSecret.
        setParamStr(builder.toString());

        if (!TextUtils.isEmpty(productSecret)) {
            builder.append("&");
            builder.append("productSecret=").append(productSecret);
        }

        return builder.toString();
    }

    /**
     * TreeMap orders keys by String.compareTo, so the order is case-sensitive, with uppercase
     * before lowercase. Example: intent "x", sid "y" and custom field appId "z" give paramStr
     * "appId=z&intent=x&sid=y".
     */
    private String generateParamStrV2() {
        Map<String, String> sortedMap = new TreeMap<>();
        if (!TextUtils.isEmpty(intent)) {
            sortedMap.put("intent", intent);
        }

        if (!TextUtils.isEmpty(osRefreshToken)) {
            sortedMap.put("osRefreshToken", osRefreshToken);
        }

        if (params != null) {
            String str = GsonSingleton.get().toJson(params);
            if (!TextUtils.isEmpty(str)) {
                sortedMap.put("params", str);
            }
        }

        if (!TextUtils.isEmpty(ptfId)) {
            sortedMap.put("ptfId", ptfId);
        }

        if (session != null) {
            String str = GsonSingleton.get().toJson(session);
            if (!TextUtils.isEmpty(str)) {
                sortedMap.put("session", str);
            }
        }

        if (!TextUtils.isEmpty(sid)) {
            sortedMap.put("sid", sid);
        }

        if (!TextUtils.isEmpty(thirdAccessToken)) {
            sortedMap.put("thirdAccessToken", thirdAccessToken);
        }

        if (thirdAccessTokenExpiresTime != 0) {
            sortedMap.put("thirdAccessTokenExpiresTime", thirdAccessTokenExpiresTime + "");
        }

        if (!TextUtils.isEmpty(thirdRefreshToken)) {
            sortedMap.put("thirdRefreshToken", thirdRefreshToken);
        }

        if (!TextUtils.isEmpty(thirdScope)) {
            sortedMap.put("thirdScope", thirdScope);
        }

        if (!TextUtils.isEmpty(thirdOpenId)) {
            sortedMap.put("thirdOpenId", thirdOpenId);
        }

        if (!TextUtils.isEmpty(thirdUid)) {
            sortedMap.put("thirdUid", thirdUid);
        }

        for (Map.Entry<String, String> item : customFields.entrySet()) {
            sortedMap.put(item.getKey(), item.getValue());
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> item : sortedMap.entrySet()) {
            builder.append(item.getKey()).append("=").append(item.getValue()).append("&");
        }

        // Same precondition as in generateParamStr: with no field and no custom field set, the
        // builder is empty and delete throws.
        builder.delete(builder.length() - 1, builder.length());
        setParamStr(builder.toString());

        if (!TextUtils.isEmpty(productSecret)) {
            builder.append("&");
            builder.append("productSecret=").append(productSecret);
        }

        return builder.toString();
    }

    /**
     * Adds the fields in the V1 order, then the custom fields, then sig, and never adds
     * productSecret. The skip rules match the builders, so every signed key except the secret is
     * sent.
     */
    public void appendQueryParam(StringRequest request) {
        if (!TextUtils.isEmpty(intent)) {
            request.add("intent", intent);
        }

        if (!TextUtils.isEmpty(osRefreshToken)) {
            request.add("osRefreshToken", osRefreshToken);
        }

        if (params != null) {
            String str = GsonSingleton.get().toJson(params);
            if (!TextUtils.isEmpty(str)) {
                request.add("params", str);
            }
        }

        if (!TextUtils.isEmpty(ptfId)) {
            request.add("ptfId", ptfId);
        }

        if (session != null) {
            String str = GsonSingleton.get().toJson(session);
            if (!TextUtils.isEmpty(str)) {
                request.add("session", str);
            }
        }

        if (!TextUtils.isEmpty(sid)) {
            request.add("sid", sid);
        }

        if (!TextUtils.isEmpty(thirdAccessToken)) {
            request.add("thirdAccessToken", thirdAccessToken);
        }

        if (thirdAccessTokenExpiresTime != 0) {
            request.add("thirdAccessTokenExpiresTime", thirdAccessTokenExpiresTime+"");
        }

        if (!TextUtils.isEmpty(thirdRefreshToken)) {
            request.add("thirdRefreshToken", thirdRefreshToken);
        }

        if (!TextUtils.isEmpty(thirdScope)) {
            request.add("thirdScope", thirdScope);
        }

        if (!TextUtils.isEmpty(thirdOpenId)) {
            request.add("thirdOpenId", thirdOpenId);
        }

        if (!TextUtils.isEmpty(thirdUid)) {
            request.add("thirdUid", thirdUid);
        }

        for (Map.Entry<String, String> item : customFields.entrySet()) {
            request.add(item.getKey(), item.getValue());
        }

        // Without an earlier sign or signV2, sig is null and the request carries no signature.
        if (!TextUtils.isEmpty(sig)) {
            request.add("sig", sig);
        }
    }

    public String getIntent() {
        return intent;
    }

    public String getOsRefreshToken() {
        return osRefreshToken;
    }

    public void setOsRefreshToken(String osRefreshToken) {
        this.osRefreshToken = osRefreshToken;
    }

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getProductSecret() {
        return productSecret;
    }

    public void setProductSecret(String productSecret) {
        this.productSecret = productSecret;
    }

    public String getPtfId() {
        return ptfId;
    }

    public void setPtfId(String ptfId) {
        this.ptfId = ptfId;
    }

    public SessionBean getSession() {
        return session;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSig() {
        return sig;
    }

    public String getThirdAccessToken() {
        return thirdAccessToken;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        this.thirdAccessToken = thirdAccessToken;
    }

    public int getThirdAccessTokenExpiresTime() {
        return thirdAccessTokenExpiresTime;
    }

    public void setThirdAccessTokenExpiresTime(int thirdAccessTokenExpiresTime) {
        this.thirdAccessTokenExpiresTime = thirdAccessTokenExpiresTime;
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    public void setThirdOpenId(String thirdOpenId) {
        this.thirdOpenId = thirdOpenId;
    }

    public String getThirdRefreshToken() {
        return thirdRefreshToken;
    }

    public void setThirdRefreshToken(String thirdRefreshToken) {
        this.thirdRefreshToken = thirdRefreshToken;
    }

    public String getThirdScope() {
        return thirdScope;
    }

    public void setThirdScope(String thirdScope) {
        this.thirdScope = thirdScope;
    }

    public String getThirdUid() {
        return thirdUid;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }

    /**
     * Hashes the V2 string, secret included, with MD5 and logs the result. As a side effect it
     * resets paramStr to the unsigned V2 string, but it does not store sig.
     */
    public String getSignV2() {
        String paramStr = generateParamStrV2();
        String sig = Md5Utils.md5(paramStr);
        Log.i("XMRequestBean", sig);
        return sig;
    }

    /**
     * The V1 counterpart: the same steps on the fixed-order string, without customFields.
     */
    public String getSign() {
        String paramStr = generateParamStr();
        String sig = Md5Utils.md5(paramStr);
        Log.i("XMRequestBean", sig);
        return sig;
    }

    /**
     * paramStr comes from getSign within this same call: it is rebuilt there, then "&sig=" and the
     * hash are appended, so calling sign twice does not stack signatures. Example:
     * "intent=a&sid=b" becomes "intent=a&sid=b&sig=" followed by the hash.
     */
    public void sign() {
        sig = getSign();
        paramStr = paramStr + "&" +"sig="+ sig;
    }

    /**
     * Same as sign but over the sorted string; this is the variant getXYOSCommonRequestBean uses.
     */
    public void signV2() {
        sig = getSignV2();
        paramStr = paramStr + "&" +"sig="+ sig;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    /**
     * Affects only a signature computed afterwards; a repeated key replaces the earlier value.
     */
    public void putCustomField(String key, String value) {
        customFields.put(key, value);
    }

    /**
     * Serialized as the session JSON, where getXYOSCommonRequestBean puts a fresh UUID in sid; the
     * top-level sid field is a separate signed key.
     */
    public static class SessionBean {
        public String sid;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }

    /**
     * Serialized with Gson into the params value that is both signed and sent, so any field set
     * here changes the signature. Gson reads fields rather than accessors, so the underscored
     * accessor names such as getDevice_id do not set the JSON keys.
     */
    public static class ParamsBean {
        public String osClientId;
        public String osAccessToken;
        public String productId;

        public String xn;

        public String sn;
        public String speakerVersion;
        public String romVersion;


        public String lng;
        public String lat;
        public String appVersion;

        public int sysType;
        public String sysVersion;

        public long dt;
        public String deviceId;
        /**
         * Holds 2 until getXYOSCommonRequestBean overwrites it with Constant.getDeviceType().
         */
        public int deviceType = 2;

        public String getAppVersion() {
            return appVersion;
        }

        public String getDevice_id() {
            return deviceId;
        }

        public int getDevice_type() {
            return deviceType;
        }

        public long getDt() {
            return dt;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOs_access_token() {
            return osAccessToken;
        }

        public String getOs_client_id() {
            return osClientId;
        }

        public String getProduct_id() {
            return productId;
        }

        public String getRomVersion() {
            return romVersion;
        }

        public String getSn() {
            return sn;
        }

        public String getSpeakerVersion() {
            return speakerVersion;
        }

        public int getSysType() {
            return sysType;
        }

        public String getSysVersion() {
            return sysVersion;
        }

        public String getXn() {
            return xn;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDevice_id(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDevice_type(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setOs_access_token(String osAccessToken) {
            this.osAccessToken = osAccessToken;
        }

        public void setOs_client_id(String osClientId) {
            this.osClientId = osClientId;
        }

        public void setProduct_id(String productId) {
            this.productId = productId;
        }

        public void setRomVersion(String romVersion) {
            this.romVersion = romVersion;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setSpeakerVersion(String speakerVersion) {
            this.speakerVersion = speakerVersion;
        }

        public void setSysType(int sysType) {
            this.sysType = sysType;
        }

        public void setSysVersion(String sysVersion) {
            this.sysVersion = sysVersion;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }
    }


    /**
     * A hook that getXYOSCommonRequestBean runs after the standard fields are set and before
     * signV2, so any field or custom field it sets is signed.
     */
    public interface OnAppendCustomFieldCallback {
        void onAppendCustomField(XMRequestBean bean);
    }
}
