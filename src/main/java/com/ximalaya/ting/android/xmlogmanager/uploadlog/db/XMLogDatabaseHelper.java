/*
 * SQLite helper for a single logs table keyed by _id (a text primary key) with a content column.
 * The database is opened writable on first use and then cached. Inserts skip empty content,
 * deletes take a list of ids in one statement, and reads return every row as an unfiltered cursor.
 * Upgrading from version 1 to 2 rebuilds the table with ids derived from the content.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.List;

public class XMLogDatabaseHelper extends SQLiteOpenHelper {

    public final static String CONTENT = "content";
    public final static String HEAD = "head";
    public final static String ID = "_id";

    public final static String NAME_DB = "xmlog";
    public final static String NAME_TABLE = "logs";
    public final static int VERSION = 2;

    /**
     * All instance methods use this table name; the upgrade path names logs and logs_1 directly.
     */
    public String tableName = NAME_TABLE;

    public SQLiteDatabase mDatabase;

    public XMLogDatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, VERSION);
    }

    /**
     * Opens the writable database once and reuses it for every later call on this helper.
     */
    private SQLiteDatabase getDatabase() {
        if (mDatabase == null) {
            mDatabase = getWritableDatabase();
        }
        return mDatabase;
    }

    public void deleteLogs(List<Long> ids) {
        if (ids == null) {
            return;
        }
        if (ids.size() == 0) {
            return;
        }
        // Ids are joined into one statement: [5, 9] gives delete from logs  where _id in (5,9).
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ");
        sb.append(tableName);
        sb.append(" ");
        sb.append(" where ");
        sb.append(ID);
        sb.append(" in (");
        int endIndex = ids.size() - 1;
        for (int i = 0; i <= endIndex; i++) {
            Long id = ids.get(i);
            sb.append(id);
            if (i < endIndex) {
                sb.append(",");
            }
        }
        sb.append(")");
        getDatabase().execSQL(sb.toString());
    }

    /**
     * Null or empty content is dropped. A duplicate id makes SQLiteDatabase.insert return -1
     * instead of throwing, so the existing row stays unchanged.
     */
    public void insertLog(long logId, String multiLog) {
        if (TextUtils.isEmpty(multiLog)) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(CONTENT, multiLog);
        contentValues.put(ID, logId);
        //插入数据
        getDatabase().insert(tableName, null, contentValues);
    }

    /**
     * 首次打开数据库时触发
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //建表
        String sql = new StringBuilder("create table if not exists ")
                .append(tableName)
                .append(" (")
                .append(ID)
                .append(" text primary key, ")
                .append(CONTENT)
                .append(" text)")
                .toString();
        db.execSQL(sql);
    }

    /**
     * 仅仅在版本更新的时候触发
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the 1-to-2 step is handled: the old table is renamed, recreated by onCreate,
        // refilled and then dropped. Any other pair of versions changes nothing.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("alter table logs rename to logs_1");
            onCreate(db);
            Cursor cursor = db.query("logs_1", new String[]{ID, CONTENT}, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(ID));
                    String content = cursor.getString(cursor.getColumnIndex(CONTENT));
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(CONTENT, content);
                    // The new id is the content's hashCode, so rows with equal content map to one
                    // id and only the first copy is kept. Empty rows were skipped above.
                    contentValues.put(ID, content.hashCode());
                    //插入数据
                    db.insert(tableName, null, contentValues);
                }
                cursor.close();
            }
            db.execSQL("drop table if exists logs_1");
        }
    }

    /**
     * Every row and both columns, with no order given; the caller must close the cursor.
     */
    public Cursor queryCachedLogs() {
        return getDatabase().query(tableName, new String[]{ID, CONTENT}, null, null, null, null, null);
    }
}
