/*
 * Three kinds of key-value change: save, delete and update.
 */
package com.ximalaya.ting.android.xmlymmkv.action;

public enum MmkvAction {
    SAVE,
    DELETE,
    UPDATE
}
