/*
 * XORs data with a repeating UTF-8 key, where byte i uses key byte i % key length; with a 3-byte
 * key, byte 4 uses key byte 1. Applying the same key a second time restores the input.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class EncryptUtil {
    public static String encrypt(String data, String key) {
        try {
            byte[] byteData = data.getBytes("UTF-8");
            byte[] byteKey = key.getBytes("UTF-8");
            for (int i = 0; i < byteData.length; i++) {
                byte b = byteData[i];
                b = (byte) (b ^ byteKey[i % byteKey.length]);
                byteData[i] = b;
            }
            // ISO-8859-1 maps each byte to one char, so getBytes("ISO-8859-1") recovers the exact
            // XORed bytes.
            return new String(byteData, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] encryptForByte(String data, String key) {
        byte[] byteData = new byte[0];
        try {
            byteData = data.getBytes("UTF-8");
            byte[] byteKey = key.getBytes("UTF-8");
            for (int i = 0; i < byteData.length; i++) {
                byte b = byteData[i];
                b = (byte) (b ^ byteKey[i % byteKey.length]);
                byteData[i] = b;
            }
            return byteData;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return byteData;
        }
    }

    public static byte[] encrypt(byte[] data, String key) {
        // A null or empty key returns the input untouched.
        if (TextUtils.isEmpty(key)) {
            return data;
        }
        try {
            byte[] byteKey = key.getBytes("UTF-8");
            // Works in place: the caller's array is altered and returned, not copied.
            for (int i = 0; i < data.length; i++) {
                byte b = data[i];
                b = (byte) (b ^ byteKey[i % byteKey.length]);
                data[i] = b;
            }
            return data;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return data;
        }
    }
}
