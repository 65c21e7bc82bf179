/*
 * Plain holder: the constructor sets only id and content, so hasUploaded starts false and mBuilder
 * null until assigned.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog.db;

import com.ximalaya.ting.android.xmlog.XmLogger;

/**
 * 数据库里缓存的一条实时日志。
 */
public class CacheLog {

    public long id;
    public String content;
    public boolean hasUploaded;
    public XmLogger.Builder mBuilder;

    public CacheLog(long id, String content) {
        this.id = id;
        this.content = content;
    }
}
