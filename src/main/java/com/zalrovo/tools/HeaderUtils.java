package com.zalrovo.tools;

/**
 * Header value helpers.
 */
public class HeaderUtils {

    /**
     * Reads one parameter of a header value, e.g. charset of "text/html; charset=UTF-8".
     */
    public static String parseHeadValue(String content, String key, String defaultValue) {
        if (content != null && key != null) {
            for (String part : content.split(";")) {
                int i = part.indexOf('=');
                if (i > 0 && part.substring(0, i).trim().equalsIgnoreCase(key)) {
                    return part.substring(i + 1).trim();
                }
            }
        }
        return defaultValue;
    }
}
