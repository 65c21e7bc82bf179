/*
 * Java serialization of this object succeeds only if value is itself Serializable.
 */
package com.ximalaya.ting.android.xmlymmkv.broadcast;

import java.io.Serializable;

/**
 * 跨进程广播里的一条 MMKV 变更。
 */
public class KVSerializable implements Serializable {

    public String key;
    public Object value;
    public int pid;
}
