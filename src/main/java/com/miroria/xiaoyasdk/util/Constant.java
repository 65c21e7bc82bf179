/*
 * Preference keys for the raw token response and the login credential.
 */
package com.miroria.xiaoyasdk.util;

public class Constant {

    public static final String KEY_CREDENTIAL = "credential";
    public static final String KEY_TOKEN = "token";

}
