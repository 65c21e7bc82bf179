/*
 * Maps a dialogue service response onto plain fields: version, session id, recognition output, a
 * response body, and the understanding result. The understanding part arrives as a raw
 * JsonElement. getNluParsed converts it to a list of NluBean only when asked and caches that list
 * in nluParsed, so later calls skip parsing; getNluParsedFirst builds on it. The nested types
 * carry slots, playback directives and speech text with no further logic.
 */
package com.ximalaya.xiaoya.internal.core.http.response;

import androidx.annotation.Keep;

import com.google.gson.JsonSyntaxException;
import com.ximalaya.xiaoya.bean.MediaInfo;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

@Keep
public class XYOsBean implements Serializable {
    public String version;
    public SessionBean session;
    public JsonElement nlu;
    /**
     * Cache filled by getNluParsed; stays null until nlu has been read as a list, and after a
     * failed parse.
     */
    public List<NluBean> nluParsed;
    public JsonElement asr;
    public ResponseBean response;

    public JsonElement getNlu() {
        return nlu;
    }

    /**
     * Returns null when nlu is absent or is a JsonObject, even if nluParsed was set earlier, because this
     * check runs before the cache is read.
     */
    public List<NluBean> getNluParsed() {
        if (nlu == null || nlu instanceof JsonObject) {
            return null;
        }
        // A failed parse leaves the cache null, so every later call tries again and logs again.
        if (nluParsed == null) {
            try {
                // The shared Gson has no field naming policy, so each array element's keys must
                // match the NluBean field names exactly, such as "domain" and "intent".
                nluParsed = GsonUtils.GsonHolder.getGson().fromJson(nlu, new TypeToken<List<NluBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                LogUtils.info("XYOsBean", "getNluParsed() 解析失败");
            }
        }
        return nluParsed;
    }

    public NluBean getNluParsedFirst() {
        List<NluBean> parsed = getNluParsed();
        // Example: if nlu is an array holding two objects, the first is returned; an empty array
        // or a failed parse gives null.
        if (parsed == null || parsed.isEmpty()) {
            return null;
        } else {
            return parsed.get(0);
        }
    }

    public ResponseBean getResponse() {
        return response;
    }

    public SessionBean getSession() {
        return session;
    }

    @Keep
    public static class NluBean implements Serializable {
        public String env;
        public String domain;
        public String intent;
        /**
         * Kept as a JsonObject so that slots with any names are held without a matching Java type.
         */
        public JsonObject slots;

        public String getEnv() {
            return env;
        }

        public String getDomain() {
            return domain;
        }

        public String getIntent() {
            return intent;
        }

        public JsonObject getSlots() {
            return slots;
        }
    }

    @Keep
    public static class SessionBean implements Serializable {
        public String sid;

        public String getSid() {
            return sid;
        }
    }

    @Keep
    public static class ResponseBean implements Serializable {
        public OutputSpeech outputSpeech;
        /**
         * A primitive, so it is false unless the response sets it.
         */
        public boolean shouldEndSession;
        public JsonElement data;
        public List<Directive> directives;

        public JsonElement getData() {
            return data;
        }

        public List<Directive> getDirectives() {
            return directives;
        }

        public OutputSpeech getOutputSpeech() {
            return outputSpeech;
        }

        public boolean isShouldEndSession() {
            return shouldEndSession;
        }
    }

    @Keep
    public static class Directive implements Serializable {
        public String type;
        public MediaInfo audioItem;

        public MediaInfo getAudioItem() {
            return audioItem;
        }

        public String getType() {
            return type;
        }
    }

    @Keep
    public class OutputSpeech implements Serializable {
        public String type;
        public String playBehavior;
        public String ssml;
        public String text;

        public String getPlayBehavior() {
            return playBehavior;
        }

        public String getSsml() {
            return ssml;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }
}
