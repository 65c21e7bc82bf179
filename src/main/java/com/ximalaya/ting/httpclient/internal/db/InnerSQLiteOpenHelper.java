/*
 * Opens one shared writable SQLite database for the HTTP client cache and creates it on first use.
 * The request, param and header tables are made there. The param and header tables link to a
 * request row by request_id. Every caller gets the same handle, held in a static field.
 */
package com.ximalaya.ting.httpclient.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InnerSQLiteOpenHelper {
    public static final String DB_NAME = "http_client_cache";
    public static final int DB_VERSION = 1;

    /**
     * Volatile so that a thread skipping the lock in open still sees a fully set handle.
     */
    public static volatile SQLiteDatabase sDatabase;

    public static SQLiteDatabase open(Context context) {
        if (sDatabase == null) {
            synchronized (InnerSQLiteOpenHelper.class) {
                // Checked again under the class lock, so two threads racing past the first check
                // build only one helper.
                if (sDatabase == null) {
                    sDatabase = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                        @Override
                        public void onCreate(SQLiteDatabase db) {
                            // The first statement's SQL comes from _Request.CREATE_TABLE_SQL,
                            // while onUpgrade drops a table named request by name.
                            db.execSQL(_Request.CREATE_TABLE_SQL);
                            db.execSQL("CREATE TABLE param (id INTEGER PRIMARY KEY, request_id INTEGER, name TEXT, value TEXT)");
                            db.execSQL("CREATE TABLE header (id INTEGER PRIMARY KEY, request_id INTEGER, name TEXT, value TEXT)");
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                            // Upgrading drops all three tables and recreates them empty, so cached
                            // rows don't survive a DB_VERSION increase.
                            db.execSQL("DROP TABLE request");
                            db.execSQL("DROP TABLE param");
                            db.execSQL("DROP TABLE header");
                            onCreate(db);
                        }
                    }.getWritableDatabase();
                }
            }
        }
        return sDatabase;
    }

}
