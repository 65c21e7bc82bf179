/*
 * Opens one SQLite log cache per process and wraps its insert, bulk delete and full read. init
 * must run before any other method, because only init creates mDatabaseHelper. Later calls to init
 * return at once.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog.db;

import android.content.Context;
import android.database.Cursor;

import app.util.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheHelper {
    public static volatile CacheHelper instance;
    public volatile boolean inited;
    public XMLogDatabaseHelper mDatabaseHelper;

    private CacheHelper() {
    }

    public void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
        String processName = ProcessUtils.getProcessName(context);
        boolean isMainProcess = ProcessUtils.isMainProcess(context);
        String dbName = XMLogDatabaseHelper.NAME_DB;
        // 非主进程使用带进程名后缀的数据库
        if (!isMainProcess) {
            // The suffix is the text after the last ':' with dots removed, so process app:push.svc
            // uses database xmlogpushsvc. A name without ':' keeps the whole name, minus its dots.
            String prefix = processName.substring(processName.lastIndexOf(":") + 1).replace(".", "");
            dbName = dbName + prefix;
        }
        mDatabaseHelper = new XMLogDatabaseHelper(context.getApplicationContext(), dbName);
    }


    public void insertLog(long logId, String multiLog) {
        mDatabaseHelper.insertLog(logId, multiLog);
    }

    /**
     * Null and empty lists stop here, so no empty IN clause reaches SQL.
     */
    public void deleteLogs(List<Long> logId) {
        if (logId == null) {
            return;
        }
        if (logId.size() == 0) {
            return;
        }
        mDatabaseHelper.deleteLogs(logId);
    }

    /**
     * Returns null when the cursor is null, otherwise a list that may be empty. The cursor is
     * closed even if reading throws. The id column is declared text but is read as a long.
     */
    public List<CacheLog> queryCachedLogs() {
        List<CacheLog> results = null;
        Cursor cursor = mDatabaseHelper.queryCachedLogs();
        if (cursor != null) {
            try {
                results = new ArrayList<>();
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(XMLogDatabaseHelper.ID));
                    String content = cursor.getString(cursor.getColumnIndex(XMLogDatabaseHelper.CONTENT));
                    results.add(new CacheLog(id, content));
                }
            } finally {
                cursor.close();
            }
        }
        return results;
    }

    public static CacheHelper getInstance() {
        return CacheHelper.SingleTonHolder.INSTANCE;
    }

    public static class SingleTonHolder {
        public static final CacheHelper INSTANCE = new CacheHelper();
    }
}
