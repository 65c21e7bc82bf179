package com.zalrovo.tools;

import java.nio.charset.Charset;

/**
 * Byte and stream helpers.
 */
public class IOUtils {

    /**
     * Decodes bytes with the given charset, UTF-8 when it is empty or unknown.
     */
    public static String toString(byte[] bytes, String charset) {
        Charset cs;
        try {
            cs = charset == null || charset.isEmpty() ? Charset.forName("UTF-8") : Charset.forName(charset);
        } catch (Exception e) {
            cs = Charset.forName("UTF-8");
        }
        return new String(bytes, cs);
    }
}
