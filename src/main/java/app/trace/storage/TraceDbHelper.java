/*
 * Defines the SQLite schema for buffered trace events: an events table with an autoincrement _id
 * and text content. Creation and every version upgrade both end with the same table, so an upgrade
 * discards any stored events.
 */
package app.trace.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 管理本地打点数据库
 */
public class TraceDbHelper extends SQLiteOpenHelper {

	public TraceDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists events("
				+ "_id integer primary key autoincrement,"
				+ "content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//废弃旧版本数据
		db.execSQL("drop table if exists events");
		db.execSQL("create table if not exists events("
				+ "_id integer primary key autoincrement,"
				+ "content text)");
	}
}
