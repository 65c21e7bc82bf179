/*
 * Collects error codes by field name; putError replaces any earlier code for the same key.
 */
package com.ximalaya.ting.android.xmtrace.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 取埋点数据时出的错：字段名到错误码。
 */
public class ErrorInfo {

    public Map<String, Integer> errors = new HashMap<>();

    public void putError(String key, int errorCode) {
        errors.put(key, errorCode);
    }
}
