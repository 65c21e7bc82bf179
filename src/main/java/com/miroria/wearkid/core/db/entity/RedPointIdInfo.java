/*
 * Describes one red-dot entry: type marks it as a module's lone dot (TYPE_SINGLE) or as one of
 * several ids (TYPE_MULTI). value holds a NEW/NONE flag for single entries and an id for multi
 * entries. RedPointType has SOURCE retention, so it only documents the constructor's int argument
 * and is gone at runtime.
 */
package com.miroria.wearkid.core.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RedPointIdInfo {

    /**
     * 值为NEW=1有新红点
     */
    public static final long NEW = 1;

    /**
     * 值为NONE=0无
     */
    public static final long NONE = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RedPointType {
    }

    /**
     * 红点样式：模块只有单个红点
     */
    public static final int TYPE_SINGLE = 1;

    /**
     * 红点样式：放多个id
     */
    public static final int TYPE_MULTI = 2;

    public int type;
    public Long value;

    public RedPointIdInfo() {
    }

    public RedPointIdInfo(@RedPointType int type, Long value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return "RedPointIdInfo{" +
                "type=" + type +
                ", value=" + value +
                '}';
    }
}
