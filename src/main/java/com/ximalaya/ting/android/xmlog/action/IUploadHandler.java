/*
 * Callbacks with no defaults: an implementer supplies the cache, file and upload directories, the
 * canUpdate and canUploadSyncLog gates, and the actual sending of logs.
 */
package com.ximalaya.ting.android.xmlog.action;

import com.ximalaya.ting.android.xmlog.XmLogger;

import java.io.File;
import java.util.List;

/**
 * 日志上传策略。
 */
public interface IUploadHandler {

    void uploadFileList(List<File> files);

    void onDebugLog(String type, String subType, String msg);

    String getGlobalParams();

    boolean canUpdate();

    boolean canUploadSyncLog();

    String getUploadDir();

    void uploadAppToBack();

    void uploadSyncLog(XmLogger.Builder builder);

    String getCacheDir();

    String getFileDir();
}
