/*
 * Callback contract the log uploader calls for upload permission, global parameters, extra head
 * fields per type and subType, an encryption key, an OkHttpClient, debug traffic entries and file
 * decoding.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import java.io.File;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * @Description:接口实现回调，用于解耦
 */
public interface IXlogCallback {

    /**
     * 是否可以上传
     */
    boolean canUpload();

    /**
     * 相关参数回调接口
     */
    Global createGlobalFactory();


    /**
     * 相关application等扩展字段
     * @param type
     * @param subType
     */
    Map<String,Object> xlogHeadExpend(String type,String subType);


    /**
     * 获取加密key
     */
    String getCommEncryptKey();


    /**
     * OkHttpClient
     */
    OkHttpClient getOkHttpClient();
    boolean onDebug(XlogDataDebug.HttpDebugEntity httpDebugEntity);
    String decodeFile(File file);


}
