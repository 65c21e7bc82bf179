/*
 * Encodes and decodes text with UTF-8 form encoding, where a space becomes "+"; both return "" if
 * the charset is unsupported. A malformed escape makes URLDecoder throw IllegalArgumentException,
 * which propagates.
 */
package com.ximalaya.xiaoya.mobilesdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Url 编码器
 */
public class UrlDecodeUtils {

    /**
     * 获取编码url
     */
    public static String getEncodeUrl(String url) {
        String encodeUrl = "";
        try {
            encodeUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeUrl;
    }

    /**
     * 获取解码url
     */
    public static String getDecodeUrl(String url) {
        String decodedUrl = "";
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedUrl;
    }
}
