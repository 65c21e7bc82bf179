/*
 * Turns a TTS request's parameter map into the disk-cache key, so the disk lookup and the write
 * after a download use the same name.
 */
package com.ximalaya.xiaoya.internal.business.tts.repo;

import java.util.Map;

public final class CacheKeyBuilder {
    /**
     * The map must be non-null, and only text, rate, volume, speed and speaker are read. Text adds
     * its hashCode and the others add their raw values. All four underscores are always written,
     * so absent fields leave empty slots: text "hi" with rate "1" gives "text@3329_rate@1___".
     */
    public static String buildKey(Map<String, String> paramsMap) {
        StringBuilder keyBuilder = new StringBuilder();
        if (paramsMap.get("text") != null) {
            keyBuilder.append("text@");
            keyBuilder.append(paramsMap.get("text").hashCode());
        }
        keyBuilder.append("_");
        if (paramsMap.get("rate") != null) {
            keyBuilder.append("rate@");
            keyBuilder.append(paramsMap.get("rate"));
        }
        keyBuilder.append("_");
        if (paramsMap.get("volume") != null) {
            keyBuilder.append("volume@");
            keyBuilder.append(paramsMap.get("volume"));
        }
        keyBuilder.append("_");
        if (paramsMap.get("speed") != null) {
            keyBuilder.append("speed@");
            keyBuilder.append(paramsMap.get("speed"));
        }
        keyBuilder.append("_");
        if (paramsMap.get("speaker") != null) {
            keyBuilder.append("speaker@");
            keyBuilder.append(paramsMap.get("speaker"));
        }
        return keyBuilder.toString();
    }
}
