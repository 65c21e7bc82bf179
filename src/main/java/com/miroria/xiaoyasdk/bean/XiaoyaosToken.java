/*
 * Holds a parsed token response (code, data, msg) and turns its configuration into a
 * XiaoyaSDK.Config. DataEntity carries two configurations: the older ConfigEntity and the v2
 * NewConfig. transformationNewConfig builds the SDK config from v2 and also copies the v2 key and
 * secret into ConfigEntity, so a later transformationOSConfig call reads those values too. The
 * session id sits at data.token.session.sid.
 */
package com.miroria.xiaoyasdk.bean;

import android.content.Context;
import android.provider.Settings;

import com.ximalaya.xiaoya.XiaoyaSDK;

public class XiaoyaosToken {


    public int code;
    public DataEntity data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataSession {

        public String sid;


    }

    public static class DataToken {

        public DataSession session;


    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing XiaoyaosToken. The
     * same holds for ConfigEntity and NewConfig inside it, unlike the static DataSession and
     * DataToken.
     */
    public class DataEntity {

        public ConfigEntity config;
        public String credential;
        public DataToken token;
        public NewConfig v2;


        /**
         * 转换new SDK参数
         */
        public XiaoyaSDK.Config transformationNewConfig(Context context){
            // Expects v2 and config to be set, since both are dereferenced without checks.
            XiaoyaSDK.Config config = new XiaoyaSDK.Config();
            // The device id comes from Settings.Secure.ANDROID_ID and is read afresh on each call.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            config.setProductSecret(v2.xmAppSecret);
            // The v2 app key fills both the product id and the platform id, so ptfId from the
            // older config plays no part on this path.
            config.setProductID(v2.xmAppKey);
            config.setPlatformID(v2.xmAppKey);
            config.setDeviceId(deviceId);
            //将v2的appkey和appsecret写回本类的config
            ConfigEntity entity = getConfig();
            entity.setProductId(v2.xmAppKey);
            entity.setProductSecret(v2.xmAppSecret);
            // setConfig stores the same object that getConfig returned, so the write-back had
            // already taken effect on that entity before this line.
            setConfig(entity);
            return config;
        }


        /**
         * 转换旧配置参数
         */
        public XiaoyaSDK.Config transformationOSConfig(Context context){
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            XiaoyaSDK.Config config =new XiaoyaSDK.Config();
            // Reads the older config, which may already hold v2 values if transformationNewConfig
            // ran earlier. Here the platform id comes from ptfId.
            config.setProductSecret(getConfig().getProductSecret());
            config.setProductID(getConfig().getProductId());
            config.setPlatformID(getConfig().getPtfId());
            // Only this path sets the package used for licensing, taken from the calling context's
            // package name.
            config.setPackageForLicense(context.getPackageName());
            config.setDeviceId(deviceId);
            return config;
        }

        public ConfigEntity getConfig() {
            return config;
        }

        public String getCredential() {
            return credential;
        }

        public DataToken getToken() {
            return token;
        }

        public NewConfig getV2() {
            return v2;
        }

        public void setConfig(ConfigEntity config) {
            this.config = config;
        }

        public void setCredential(String credential) {
            this.credential = credential;
        }

        public void setV2(NewConfig v2) {
            this.v2 = v2;
        }


        public class ConfigEntity {

            public String productId;
            public String productSecret;
            public String osClientId;
            public String osClientSecret;
            public String ptfId;

            public String getOsClientId() {
                return osClientId;
            }

            public String getOsClientSecret() {
                return osClientSecret;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductSecret() {
                return productSecret;
            }

            public String getPtfId() {
                return ptfId;
            }

            public void setOsClientId(String osClientId) {
                this.osClientId = osClientId;
            }

            public void setOsClientSecret(String osClientSecret) {
                this.osClientSecret = osClientSecret;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductSecret(String productSecret) {
                this.productSecret = productSecret;
            }

            public void setPtfId(String ptfId) {
                this.ptfId = ptfId;
            }
        }

        public class NewConfig {

            public String credential;
            public String xmAppKey;
            public String xmAppSecret;
            public String access_token;

            public String getCredential() {
                return credential;
            }


        }
    }

}
