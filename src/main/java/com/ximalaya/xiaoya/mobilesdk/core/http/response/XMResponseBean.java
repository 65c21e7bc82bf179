/*
 * Holds one response envelope as plain nested objects. A top-level bean carries cookies, nlu and
 * version, plus two nested beans, ResponseBean and SessionBean, which in turn nest card, data,
 * output-speech and attributes beans. Every field is public, and each getter or setter only reads
 * or writes the field of the same name, so the fields and the accessors are two views of the same
 * state. No method validates or copies anything, so a part that was never set stays null, 0 or
 * false.
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.response;

import java.util.List;

public class XMResponseBean {
    public CookiesBean cookies;
    /**
     * The wildcard element type means elements read through getNlu come back only as Object, so a
     * caller must cast or inspect them.
     */
    public List<?> nlu;
    public ResponseBean response;
    public SessionBean session;
    public String version;

    /**
     * Has no fields, so an instance records only whether the part was present (non-null) and
     * carries none of its content; CardBean and AttributesBean below behave the same way.
     */
    public static class CookiesBean {
    }

    public static class ResponseBean {
        public CardBean card;
        public DataBean data;
        public List<?> directives;
        /**
         * Typed as Object, so whatever value is stored here is kept as-is, with no structure this
         * class can read.
         */
        public Object nextSence;
        public OutputSpeechBean outputSpeech;
        /**
         * A primitive boolean, so it reads false when never set; an absent value cannot be told
         * apart from an explicit false.
         */
        public boolean shouldEndSession;

        public static class CardBean {
        }

        /**
         * Carries a device code and three token values as plain fields, with no expiry handling or
         * checks of its own.
         */
        public static class DataBean {
            public String deviceCode;
            public String osAccessToken;
            /**
             * An int that stays 0 when unset; it can be passed to a long parameter such as
             * Constant.saveExpiresIn by widening, with no loss of value.
             */
            public int osExpiresIn;
            public String osRefreshToken;

            public String getDeviceCode() {
                return deviceCode;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }

            public String getOsAccessToken() {
                return osAccessToken;
            }

            public void setOsAccessToken(String osAccessToken) {
                this.osAccessToken = osAccessToken;
            }

            public int getOsExpiresIn() {
                return osExpiresIn;
            }

            public void setOsExpiresIn(int osExpiresIn) {
                this.osExpiresIn = osExpiresIn;
            }

            public String getOsRefreshToken() {
                return osRefreshToken;
            }

            public void setOsRefreshToken(String osRefreshToken) {
                this.osRefreshToken = osRefreshToken;
            }
        }

        /**
         * Four independent strings; nothing here ties type to whether ssml or text is filled, so a
         * reader has to check each for null.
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

        public CardBean getCard() {
            return card;
        }

        public void setCard(CardBean card) {
            this.card = card;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public List<?> getDirectives() {
            return directives;
        }

        public void setDirectives(List<?> directives) {
            this.directives = directives;
        }

        public Object getNextSence() {
            return nextSence;
        }

        public void setNextSence(Object nextSence) {
            this.nextSence = nextSence;
        }

        public OutputSpeechBean getOutputSpeech() {
            return outputSpeech;
        }

        public void setOutputSpeech(OutputSpeechBean outputSpeech) {
            this.outputSpeech = outputSpeech;
        }

        /**
         * The boolean getter uses the is prefix, so bean-style tools see the property as
         * shouldEndSession.
         */
        public boolean isShouldEndSession() {
            return shouldEndSession;
        }

        public void setShouldEndSession(boolean shouldEndSession) {
            this.shouldEndSession = shouldEndSession;
        }
    }

    /**
     * sid is the only field that carries a value; attributes points to a bean with no fields.
     */
    public static class SessionBean {
        public AttributesBean attributes;
        public String sid;

        public static class AttributesBean {
        }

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
    }

    public CookiesBean getCookies() {
        return cookies;
    }

    public void setCookies(CookiesBean cookies) {
        this.cookies = cookies;
    }

    public List<?> getNlu() {
        return nlu;
    }

    public void setNlu(List<?> nlu) {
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
}
