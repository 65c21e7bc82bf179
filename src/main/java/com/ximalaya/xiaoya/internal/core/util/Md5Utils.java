/*
 * Hashes a string with MD5 and renders the digest as lowercase hex.
 */
package com.ximalaya.xiaoya.internal.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    /**
     * 计算字符串的MD5摘要（十六进制）
     */
    public static String md5(String strAge) {
        StringBuffer md5 = new StringBuffer("");
        try {
            // Uses the platform default charset, so non-ASCII input hashes differently where that
            // charset differs.
            byte[] age = strAge.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(age);
            byte[] md5ByteString = digest.digest();
            for (int i = 0; i < md5ByteString.length; i++) {
                int x = md5ByteString[i];
                // Java bytes are signed; -1 becomes 255 and prints as "ff".
                if (x < 0) x += 256;
                // Pads single digits, so 10 gives "0a" and the result is always 32 characters.
                if (x < 16) md5.append("0");
                md5.append(Integer.toHexString(x));
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
