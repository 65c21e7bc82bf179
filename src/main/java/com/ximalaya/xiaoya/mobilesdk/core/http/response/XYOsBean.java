/*
 * Describes a second response envelope with the same top-level parts: cookies, nlu, response,
 * session and version. Here the nlu entries are typed, and the response data part is kept as a
 * Gson JsonElement. The top-level bean owns one ResponseBean and one SessionBean; ResponseBean
 * nests card and output-speech beans plus DataBean, a flat device-record type. Accessors only read
 * or write the public field of the same name, with no checks or copies, so parts never set stay
 * null, 0 or false. Device details held in data can be turned into a DataBean with Gson's
 * fromJson(JsonElement, Class).
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.response;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Same top-level layout as XMResponseBean, but the two differ in three ways. nlu holds NluBean
 * rather than a wildcard. data is an JsonElement. The scene field is spelled nextScene. The two classes
 * are therefore not interchangeable for the same payload.
 */
public class XYOsBean {
    /**
     * Its bean has no fields, so only null versus non-null is observable for cookies.
     */
    public CookiesBean cookies;
    /**
     * Each element is a NluBean, so callers get domain, intent and slots without casting; the list
     * itself stays null when never set.
     */
    public List<NluBean> nlu;
    public ResponseBean response;
    public SessionBean session;
    public String version;

    public CookiesBean getCookies() {
        return cookies;
    }

    public void setCookies(CookiesBean cookies) {
        this.cookies = cookies;
    }

    public List<NluBean> getNlu() {
        return nlu;
    }

    public void setNlu(List<NluBean> nlu) {
        this.nlu = nlu;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public SessionBean getSession() {
        return session;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class CookiesBean {
    }

    /**
     * One understanding result. Domain and intent are plain strings, and slots is a bean with no
     * fields, so slot values are not kept in this model.
     */
    public static class NluBean {
        public String domain;
        public String intent;
        public SlotsBean slots;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getIntent() {
            return intent;
        }

        public void setIntent(String intent) {
            this.intent = intent;
        }

        public SlotsBean getSlots() {
            return slots;
        }

        public void setSlots(SlotsBean slots) {
            this.slots = slots;
        }

        public static class SlotsBean {
        }
    }

    public static class ResponseBean {
        public CardBean card;

        /**
         * Declared as JsonElement, not as the nested DataBean below. No field in this class references
         * DataBean.
         */
        public JsonElement data;

        /**
         * The element type is unknown, so items come back as Object.
         */
        public List<?> directives;
        /**
         * Typed as Object, so any value is kept without a structure this class can read.
         */
        public Object nextScene;
        public OutputSpeechBean outputSpeech;
        /**
         * Primitive, so it reads false when never set.
         */
        public boolean shouldEndSession;

        public CardBean getCard() {
            return card;
        }

        public void setCard(CardBean card) {
            this.card = card;
        }

        /**
         * Returns the raw element, which may be a JsonObject, JsonArray, JsonPrimitive, JsonNull
         * or a plain Java null. Test with isJsonObject() before calling getAsJsonObject(), which
         * throws IllegalStateException on the other kinds.
         */
        public JsonElement getData() {
            return data;
        }

        /**
         * Stores the given element as-is. Passing null differs from passing JsonNull.INSTANCE,
         * because isJsonNull() can be called only on the latter.
         */
        public void setData(JsonElement data) {
            this.data = data;
        }

        public List<?> getDirectives() {
            return directives;
        }

        public void setDirectives(List<?> directives) {
            this.directives = directives;
        }

        public Object getNextScene() {
            return nextScene;
        }

        public void setNextScene(Object nextScene) {
            this.nextScene = nextScene;
        }

        public OutputSpeechBean getOutputSpeech() {
            return outputSpeech;
        }

        public void setOutputSpeech(OutputSpeechBean outputSpeech) {
            this.outputSpeech = outputSpeech;
        }

        public boolean isShouldEndSession() {
            return shouldEndSession;
        }

        public void setShouldEndSession(boolean shouldEndSession) {
            this.shouldEndSession = shouldEndSession;
        }

        public static class CardBean {
        }

        /**
         * A flat device record of string identifiers and four int fields. Any int left unset reads
         * 0, so a 0 status or uid cannot be told apart from a missing one.
         */
        public static class DataBean {
            public String appVersion;
            /**
             * Kept as a bare int with no unit applied here; converting it to a time is up to the
             * caller.
             */
            public int createdAt;
            public String mac;
            public String name;
            public String osClientId;
            public String productId;
            public String romVersion;
            public String sn;
            public String speakerId;
            public String speakerVersion;
            public String ssid;
            public int status;
            public String sysVersion;
            /**
             * An int, so it holds values only up to 2,147,483,647, and it reads 0 when never set.
             */
            public int uid;
            public int updatedAt;

            public String getAppVersion() {
                return appVersion;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public int getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(int createdAt) {
                this.createdAt = createdAt;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOsClientId() {
                return osClientId;
            }

            public void setOsClientId(String osClientId) {
                this.osClientId = osClientId;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getSpeakerId() {
                return speakerId;
            }

            public void setSpeakerId(String speakerId) {
                this.speakerId = speakerId;
            }

            public String getSpeakerVersion() {
                return speakerVersion;
            }

            public void setSpeakerVersion(String speakerVersion) {
                this.speakerVersion = speakerVersion;
            }

            public String getSsid() {
                return ssid;
            }

            public void setSsid(String ssid) {
                this.ssid = ssid;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSysVersion() {
                return sysVersion;
            }

            public void setSysVersion(String sysVersion) {
                this.sysVersion = sysVersion;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(int updatedAt) {
                this.updatedAt = updatedAt;
            }
        }

        /**
         * Has the same four string fields as the output-speech bean in XMResponseBean but is a
         * distinct type, so an instance of one cannot be assigned to the other.
         */
        public static class OutputSpeechBean {
            public String playBehavior;
            public String ssml;
            public String text;
            public String type;

            public String getPlayBehavior() {
                return playBehavior;
            }

            public void setPlayBehavior(String playBehavior) {
                this.playBehavior = playBehavior;
            }

            public String getSsml() {
                return ssml;
            }

            public void setSsml(String ssml) {
                this.ssml = ssml;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * sid holds the session value; attributes points to a nested bean with no fields.
     */
    public static class SessionBean {
        public AttributesBean attributes;
        public String sid;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesBean attributes) {
            this.attributes = attributes;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public static class AttributesBean {
        }
    }
}
