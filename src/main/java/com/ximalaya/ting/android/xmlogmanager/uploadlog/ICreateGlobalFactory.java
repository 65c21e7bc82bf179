/*
 * Supplies a Global, an upload check, an OkHttp client and a common encryption key.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import okhttp3.OkHttpClient;

public interface ICreateGlobalFactory {

    Global createGlobalFactory();

    boolean canUpload();

    OkHttpClient getOkHttpClient();

    String getCommEncryptKey();
}
