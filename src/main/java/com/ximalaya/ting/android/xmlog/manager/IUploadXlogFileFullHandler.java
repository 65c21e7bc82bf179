/*
 * A single callback that receives the cleanup report as one string.
 */
package com.ximalaya.ting.android.xmlog.manager;

/**
 * 日志文件清理时上报清理信息。
 */
public interface IUploadXlogFileFullHandler {

    void uploadData(String data);
}
