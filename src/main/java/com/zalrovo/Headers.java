package com.zalrovo;

import java.util.LinkedHashMap;

/**
 * Header (or parameter) names and values of a request or response, one value a name.
 */
public class Headers extends LinkedHashMap<String, String> {

    public String getValue(String key) {
        return get(key);
    }

    public String getContentType() {
        for (String key : keySet()) {
            if ("Content-Type".equalsIgnoreCase(key)) return get(key);
        }
        return null;
    }
}
