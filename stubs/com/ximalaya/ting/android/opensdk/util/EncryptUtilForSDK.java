package com.ximalaya.ting.android.opensdk.util;

import android.content.Context;

import app.util2.ContextUtils;

/**
 * Stand-in for the open SDK's native anti-leech decryptor: it holds no key, so nothing decrypts and
 * a paid track's address is never built (payment is always unpaid here).
 */
public class EncryptUtilForSDK {

    private static EncryptUtilForSDK instance;

    public final Context a = ContextUtils.appContext;

    public static synchronized EncryptUtilForSDK b() {
        if (instance == null) {
            instance = new EncryptUtilForSDK();
        }
        return instance;
    }

    public static String c() {
        return null;
    }

    public byte[] a(byte[] data) {
        return null;
    }

    public String decryptRc4ByPublicKey(Context context, String data, String key, String packageName) {
        return null;
    }
}
