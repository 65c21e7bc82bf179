/*
 * Checked base exception for trace errors, carrying only a message.
 */
package com.ximalaya.ting.android.xmtrace.traceexception;

public class TraceException extends Exception {

    public TraceException(String detailMessage) {
        super(detailMessage);
    }
}
