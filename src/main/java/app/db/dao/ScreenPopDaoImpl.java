/*
 * Keeps rows in table screen_pop found by current_day_begin_timestamp, each holding the last pop
 * time and a running pop count for that day. Every method runs synchronously on the calling thread
 * and first asserts that the database is not in a suspending transaction. A day's row has to be
 * created with insert before updateScreenPopCount can change it, since the update only touches
 * existing rows; deleteBeforeDayCache prunes rows of earlier days. The insertion adapter and both
 * shared statements are built once in the constructor and reused.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.ScreenPopInfo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class ScreenPopDaoImpl implements ScreenPopDao {
    public final RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<ScreenPopInfo> __insertionAdapterOfScreenPopInfo;
    public final SharedSQLiteStatement __preparedStmtOfDeleteBeforeDayCache;
    public final SharedSQLiteStatement __preparedStmtOfUpdateScreenPopCount;

    public ScreenPopDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfScreenPopInfo = new androidx.room.EntityInsertionAdapter<ScreenPopInfo>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an _id of 0 as NULL, so an entity whose id was left at 0
                // does not insert a literal 0; OR ABORT makes any constraint clash throw out of
                // insert().
                return "INSERT OR ABORT INTO `screen_pop` (`_id`,`last_screen_pop_timestamp`,`current_day_begin_timestamp`,`last_screen_pop_count`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ScreenPopInfo screenPopInfo) {
                // Placeholders 1 to 4 are bound in the order of the column list in createQuery.
                statement.bindLong(1, screenPopInfo._id);
                statement.bindLong(2, screenPopInfo.lastScreenPopTimestamp);
                statement.bindLong(3, screenPopInfo.currentDayBeginTimestamp);
                statement.bindLong(4, screenPopInfo.lastScreenPopCount);
            }
        };
        this.__preparedStmtOfDeleteBeforeDayCache = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Strictly less than, so the day passed in survives: with 1000 given, a row at 999
                // is deleted and a row at 1000 is kept.
                return "delete from screen_pop where current_day_begin_timestamp < ?";
            }
        };
        this.__preparedStmtOfUpdateScreenPopCount = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update screen_pop set last_screen_pop_timestamp = ?, last_screen_pop_count = ? where current_day_begin_timestamp = ?";
            }
        };
    }

    @Override
    public long getLastScreenPopTimestamp() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select last_screen_pop_timestamp from screen_pop", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // No WHERE or ORDER BY, so this reads column 0 of whichever row SQLite returns first;
            // an empty table gives 0L.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteBeforeDayCache(long currentDayBeginTimestamp) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteBeforeDayCache.acquire();
        acquire.bindLong(1, currentDayBeginTimestamp);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBeforeDayCache.release(acquire);
        }
    }

    @Override
    public ScreenPopInfo getScreenPopInfo(long currentDayBeginTimestamp) {
        ScreenPopInfo screenPopInfo;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from screen_pop where current_day_begin_timestamp = ?", 1);
        query.bindLong(1, currentDayBeginTimestamp);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int lastScreenPopTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_screen_pop_timestamp");
            int currentDayBeginTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "current_day_begin_timestamp");
            int lastScreenPopCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_screen_pop_count");
            // Only the first row for that day is mapped; with none the result is null.
            if (cursor.moveToFirst()) {
                screenPopInfo = new ScreenPopInfo();
                screenPopInfo._id = cursor.getInt(idIndex);
                screenPopInfo.lastScreenPopTimestamp = cursor.getLong(lastScreenPopTimestampIndex);
                screenPopInfo.currentDayBeginTimestamp = cursor.getLong(currentDayBeginTimestampIndex);
                screenPopInfo.lastScreenPopCount = cursor.getInt(lastScreenPopCountIndex);
            } else {
                screenPopInfo = null;
            }
            return screenPopInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getScreenPopCount(long currentDayBeginTimestamp) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select last_screen_pop_count from screen_pop where current_day_begin_timestamp = ?", 1);
        query.bindLong(1, currentDayBeginTimestamp);
        this.__db.assertNotSuspendingTransaction();
        // Stays 0 when no row exists for the day, so a missing day reads the same as zero pops.
        int count = 0;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateScreenPopCount(long lastScreenPopTimestamp, int lastScreenPopCount, long currentDayBeginTimestamp) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateScreenPopCount.acquire();
        // Bound as timestamp, count, then day, matching the SET and WHERE placeholders.
        acquire.bindLong(1, lastScreenPopTimestamp);
        acquire.bindLong(2, lastScreenPopCount);
        acquire.bindLong(3, currentDayBeginTimestamp);
        this.__db.beginTransaction();
        try {
            // The changed-row count is discarded; a day without a row is left as is and no error
            // is raised.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateScreenPopCount.release(acquire);
        }
    }

    @Override
    public void insert(ScreenPopInfo screenPopInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            androidx.room.EntityInsertionAdapter<ScreenPopInfo> adapter = this.__insertionAdapterOfScreenPopInfo;
            // insert() here returns nothing, so the new row id is not reported back to the caller.
            adapter.insert(screenPopInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
