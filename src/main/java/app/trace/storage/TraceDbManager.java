/*
 * Keeps one lazily created handle to TraceDb.db at schema version 2 and reads buffered events from
 * it. getInstance builds a single manager with double-checked locking on the volatile instance,
 * and both reads synchronize on that manager. If opening fails, database stays null, so both reads
 * land in their catch blocks and return defaults.
 */
package app.trace.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

public class TraceDbManager {
	public static volatile TraceDbManager instance;
	public TraceDbHelper dbHelper;
	public SQLiteDatabase database;

	public TraceDbManager(Context context) {
		dbHelper = new TraceDbHelper(context, "TraceDb.db", null, 2);
		try {
			// A full disk is ignored silently; any other failure is printed, and in both cases
			// database stays null.
			database = dbHelper.getWritableDatabase();
		} catch (SQLiteFullException e) {
			//数据库已满，忽略
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static TraceDbManager getInstance(Context context) {
		// The context is used only by the first call; later calls return the existing manager.
		if (instance == null) {
			synchronized (TraceDbManager.class) {
				if (instance == null) {
					instance = new TraceDbManager(context);
				}
			}
		}
		return instance;
	}

	public synchronized EventBatch queryEvents(long limit) {
		Cursor cursor;
		EventBatch eventBatch = new EventBatch();
		try {
			// Rows come back oldest first, e.g. limit 2 over ids 5 and 7 gives content "a\nb\n"
			// and lastId 7.
			cursor = database.rawQuery("select * from events order by _id asc Limit " + limit, null);
			StringBuilder eventsBuilder = new StringBuilder();
			int maxId = 0;
			if (cursor.moveToFirst()) {
				do {
					String value = cursor.getString(cursor.getColumnIndex("content"));
					// Because of the ascending order, the last id read is the highest in the
					// batch; an empty table gives "" and 0.
					maxId = cursor.getInt(cursor.getColumnIndex("_id"));
					eventsBuilder.append(value).append('\n');
				} while (cursor.moveToNext());
			}
			eventBatch.content = eventsBuilder.toString();
			eventBatch.lastId = maxId;
			cursor.close();
		} catch (Exception e) {
			//查询失败时返回默认值
		}
		return eventBatch;
	}

	public synchronized long countEvents() {
		try {
			// Counts by selecting every row and taking the cursor's row count.
			Cursor cursor = database.rawQuery("select * from events", null);
			if (cursor == null) {
				return 0;
			}
			long count = cursor.getCount();
			cursor.close();
			return count;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

}
