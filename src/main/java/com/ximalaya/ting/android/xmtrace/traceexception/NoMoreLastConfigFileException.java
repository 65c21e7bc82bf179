/*
 * Checked through TraceException, so callers must catch or declare it.
 */
package com.ximalaya.ting.android.xmtrace.traceexception;

/**
 * 服务端没有更新的配置文件（304）。
 */
public class NoMoreLastConfigFileException extends TraceException {

    public NoMoreLastConfigFileException(String detailMessage) {
        super(detailMessage);
    }
}
