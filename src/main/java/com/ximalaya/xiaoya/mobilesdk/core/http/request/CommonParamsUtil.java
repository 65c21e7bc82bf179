/*
 * Builds the payloads for calls to the app invoke endpoint. getXYIntent turns a domain, intent
 * name, app version and merged slot objects into one JSON string. getXYOSCommonRequestBean fills
 * an XMRequestBean with product, device, token and time values from Constant, lets a callback add
 * fields, and then signs it. getXYOSCommonRequest posts that bean's intent, params, session and
 * sig as a form-encoded request. The callback has to run before signV2, because the signature
 * covers only the fields set at that moment.
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.request;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.zalrovo.rest.StringRequest;
import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;
import com.ximalaya.xiaoya.mobilesdk.core.env.Urls;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;
import com.ximalaya.xiaoya.mobilesdk.utils.PublicMethod;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.UUID;

public class CommonParamsUtil {
    /**
     * Uses the action's domain as both domain and English domain; the action's source is not read.
     */
    public static String getXYIntent(Action action, Object... slots) {
        return getXYIntent(action.domain, action.domain, action.code, slots);
    }

    /**
     * Each slot is serialized with the shared Gson instance and read back as a tree, so a slot may
     * be any object Gson can serialize; with no slots, slots stays null.
     */
    public static String getXYIntent(String domain, String englishDomain, String intentName, Object... slots) {
        ParamsXYIntent paramsXYIntent = new ParamsXYIntent();
        paramsXYIntent.setIntent(intentName);
        paramsXYIntent.setDomain(domain);
        paramsXYIntent.setEnglish_domain(englishDomain);
        paramsXYIntent.setIntent(intentName);
        JsonElement slotsJson = null;
        if (slots != null && slots.length > 0) {
            Gson gson = GsonSingleton.get();
            // the fields of all slot objects are merged into one slots object
            for (Object slot : slots) {
                String src = gson.toJson(slot);
                StringReader reader = new StringReader(src);
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    JsonElement slotJson = JsonParser.parseReader(jsonReader);
                    // Rejects content left after the first value; a lone JSON null skips this
                    // check.
                    if (!slotJson.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                    if (slotsJson != null && slotsJson.isJsonObject() && slotJson.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : slotJson.getAsJsonObject().entrySet()) {
                            slotsJson.getAsJsonObject().add(entry.getKey(), entry.getValue());
                        }
                    } else {
                        slotsJson = slotJson;
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }

        paramsXYIntent.setSlots(slotsJson);
        paramsXYIntent.setVersion(PublicMethod.getVersion(XYMobileSdk.getContext()));
        return GsonSingleton.get().toJson(paramsXYIntent);
    }


    /**
     * Only intent, params, session and sig go into the form body; productSecret is covered by the
     * signature but never sent.
     */
    public static StringRequest getXYOSCommonRequest(String intent) {
        StringRequest request = new StringRequest(Urls.getXyBaseAppInvokeUrl());
        // Setting the intent in the callback, rather than after the call, puts it inside the
        // signed string, because the callback runs before signV2.
        XMRequestBean commonRequest = getXYOSCommonRequestBean(new XMRequestBean.OnAppendCustomFieldCallback() {
            @Override
            public void onAppendCustomField(XMRequestBean bean) {
                bean.setIntent(intent);
            }
        });
        request.add("intent", intent);
        // The bean has not changed since signing, so this JSON comes from the same values that
        // were hashed.
        request.add("params", GsonSingleton.get().toJson(commonRequest.getParams()));
        request.add("session", GsonSingleton.get().toJson(commonRequest.getSession()));
        request.add("sig", commonRequest.getSig());

        request.setContentType("application/x-www-form-urlencoded");
        return request;
    }

    public static XMRequestBean getXYOSCommonRequestBean() {
        return getXYOSCommonRequestBean(null);
    }

    /**
     * Each call stamps a fresh random session sid and the current time in dt, so two beans built
     * one after the other sign differently.
     */
    public static XMRequestBean getXYOSCommonRequestBean(XMRequestBean.OnAppendCustomFieldCallback onAppendCustomFieldCallback) {
        XMRequestBean bean = new XMRequestBean();
        bean.setProductSecret(Constant.getProductSecret());

        XMRequestBean.ParamsBean paramsBean = new XMRequestBean.ParamsBean();
        paramsBean.setProduct_id(Constant.getProductId());
        XMRequestBean.SessionBean sessionBean = new XMRequestBean.SessionBean();
        sessionBean.setSid(UUID.randomUUID().toString());

        paramsBean.setDevice_type(Constant.getDeviceType());
        // Device id, system type, app version and OS release are filled only for the app device
        // type; otherwise they stay null or 0.
        if (Constant.isDeviceTypeApp()) {
            paramsBean.setDevice_id(PublicMethod.getDeviceId());
            // os_type must be a decimal integer string; anything else throws NumberFormatException
            // here.
            paramsBean.setSysType(Integer.parseInt(Constant.os_type));
            paramsBean.setAppVersion(PublicMethod.getVersion(XYMobileSdk.getContext()));
            paramsBean.setSysVersion(Build.VERSION.RELEASE);
        }
        paramsBean.setSn(Constant.getSpeakerSn());
        paramsBean.setSpeakerVersion(Constant.getSpeakerVersion());
        paramsBean.setRomVersion(Constant.getRomVersion());

        paramsBean.setOs_access_token(Constant.getAccessToken());
        paramsBean.setDt(PublicMethod.getSystemTimelong());

        bean.setParams(paramsBean);
        bean.setSession(sessionBean);

        if (onAppendCustomFieldCallback != null)
            onAppendCustomFieldCallback.onAppendCustomField(bean);

        bean.signV2();
        return bean;
    }

    /**
     * Payload that getXYIntent fills and hands to Gson; the private constructor means only
     * CommonParamsUtil creates it, while its accessors stay public.
     */
    public static class ParamsXYIntent {
        public String version;
        public String intent;
        public String domain;
        public String english_domain;
        /**
         * Holds a parsed tree, so Gson embeds it as nested JSON rather than as a quoted string.
         */
        public JsonElement slots;

        private ParamsXYIntent() {
        }

        public String getDomain() {
            return domain;
        }

        public String getEnglish_domain() {
            return english_domain;
        }

        public String getIntent() {
            return intent;
        }

        public JsonElement getSlots() {
            return slots;
        }

        public String getVersion() {
            return version;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setEnglish_domain(String english_domain) {
            this.english_domain = english_domain;
        }

        public void setIntent(String intent) {
            this.intent = intent;
        }

        public void setSlots(JsonElement slots) {
            this.slots = slots;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
