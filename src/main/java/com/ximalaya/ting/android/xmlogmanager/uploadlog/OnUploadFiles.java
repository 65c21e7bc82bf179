/*
 * A single callback given the list of files about to be uploaded.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import java.io.File;
import java.util.List;

/**
 * 上传日志文件前回调。
 */
public interface OnUploadFiles {

    void onUploadFile(List<File> files);
}
