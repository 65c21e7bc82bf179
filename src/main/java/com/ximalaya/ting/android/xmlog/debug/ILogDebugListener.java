/*
 * A single callback that receives each debug log entry as one string.
 */
package com.ximalaya.ting.android.xmlog.debug;

/**
 * 调试日志回调。
 */
public interface ILogDebugListener {

    void onLog(String data);
}
