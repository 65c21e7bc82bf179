/*
 * Records playback sessions in table statistics_info and serves recent ones back. A session is
 * inserted through a Single that yields its new row id; its end time and played seconds are filled
 * in later by updateStatisticsInfoAfterAudioPaused using that id, and getRecentStatisticsInfo
 * reads up to five finished sessions. Rows are pruned either by a list of ids or by
 * deleteInvalidData, which drops early rows without positive play time. Every method but insert
 * runs synchronously on the caller's thread; insert runs only when its Single is subscribed.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.StatisticsInfo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

/**
 * Row access for table statistics_info. Each write runs between __db.beginTransaction() and __db.endTransaction(), with
 * __db.setTransactionSuccessful() reached only on success.
 */
public final class StatisticsDaoImpl implements StatisticsDao {
    public final RoomDatabase __db;
    /**
     * Binds the 14 fields in the order of the column list, with nullable strings bound as NULL
     * when null.
     */
    public final androidx.room.EntityInsertionAdapter<StatisticsInfo> __insertionAdapterOfStatisticsInfo;
    /**
     * Compiled once and reused across calls through acquire() and release().
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteInvalidData;
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatisticsInfoAfterAudioPaused;

    public StatisticsDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStatisticsInfo = new androidx.room.EntityInsertionAdapter<StatisticsInfo>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL, and OR ABORT makes a constraint clash
                // throw rather than overwrite a row.
                return "INSERT OR ABORT INTO `statistics_info` (`_id`,`originAlbumId`,`track_id`,`played_secs`,`started_at`,`end_at`,`play_type`,`name`,`albumName`,`xyOSQueryId`,`business_type`,`play_source`,`play_source_ext_val`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StatisticsInfo statisticsInfo) {
                statement.bindLong(1, statisticsInfo._id);
                // Each nullable string is bound as NULL when null, since bindString does not
                // accept a null value.
                String originAlbumId = statisticsInfo.originAlbumId;
                if (originAlbumId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, originAlbumId);
                }
                String trackId = statisticsInfo.trackId;
                if (trackId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, trackId);
                }
                statement.bindLong(4, statisticsInfo.playedSecs);
                statement.bindLong(5, statisticsInfo.startedAt);
                statement.bindLong(6, statisticsInfo.endAt);
                statement.bindLong(7, statisticsInfo.playType);
                String name = statisticsInfo.name;
                if (name == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, name);
                }
                String albumName = statisticsInfo.albumName;
                if (albumName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, albumName);
                }
                String xyOSQueryId = statisticsInfo.xyOSQueryId;
                if (xyOSQueryId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, xyOSQueryId);
                }
                statement.bindLong(11, statisticsInfo.businessType);
                statement.bindLong(12, statisticsInfo.playSource);
                String playSourceExtVal = statisticsInfo.playSourceExtVal;
                if (playSourceExtVal == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, playSourceExtVal);
                }
                String userId = statisticsInfo.userId;
                if (userId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, userId);
                }
            }
        };
        this.__preparedStmtOfUpdateStatisticsInfoAfterAudioPaused = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders are end_at, played_secs, then _id.
                return "update statistics_info set end_at = ?, played_secs = ? where _id = ?";
            }
        };
        this.__preparedStmtOfDeleteInvalidData = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches rows that started at or before the cutoff and have no positive play
                // time.
                return "delete from statistics_info where started_at <= ? and played_secs <= 0";
            }
        };
    }

    @Override
    public List<StatisticsInfo> getRecentStatisticsInfo(long excludedId) {
        // At most 5 rows, highest _id first; rows with end_at -1, played_secs of 0 or less, or _id
        // equal to excludedId are left out. Example: ids 1 to 8 all finished with play time and
        // excludedId 8 give 7, 6, 5, 4, 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from statistics_info where end_at != -1 and played_secs > 0 and _id != ? order by _id desc limit 5", 1);
        query.bindLong(1, excludedId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are looked up by name once before the loop, so the column order of SELECT *
            // does not matter; a missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int originAlbumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originAlbumId");
            int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
            int playedSecsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "played_secs");
            int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
            int endAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_at");
            int playTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int albumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumName");
            int xyOSQueryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "xyOSQueryId");
            int businessTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "business_type");
            int playSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_source");
            int playSourceExtValIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_source_ext_val");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            // Presized from the row count, which the LIMIT keeps at 5 or fewer.
            List<StatisticsInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StatisticsInfo statisticsInfo = new StatisticsInfo();
                statisticsInfo._id = cursor.getInt(idIndex);
                if (cursor.isNull(originAlbumIdIndex)) {
                    statisticsInfo.originAlbumId = null;
                } else {
                    statisticsInfo.originAlbumId = cursor.getString(originAlbumIdIndex);
                }
                if (cursor.isNull(trackIdIndex)) {
                    statisticsInfo.trackId = null;
                } else {
                    statisticsInfo.trackId = cursor.getString(trackIdIndex);
                }
                // Numeric columns are read with no NULL check, unlike the string columns, which
                // map NULL to a null field.
                statisticsInfo.playedSecs = cursor.getLong(playedSecsIndex);
                statisticsInfo.startedAt = cursor.getLong(startedAtIndex);
                statisticsInfo.endAt = cursor.getLong(endAtIndex);
                statisticsInfo.playType = cursor.getInt(playTypeIndex);
                if (cursor.isNull(nameIndex)) {
                    statisticsInfo.name = null;
                } else {
                    statisticsInfo.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(albumNameIndex)) {
                    statisticsInfo.albumName = null;
                } else {
                    statisticsInfo.albumName = cursor.getString(albumNameIndex);
                }
                if (cursor.isNull(xyOSQueryIdIndex)) {
                    statisticsInfo.xyOSQueryId = null;
                } else {
                    statisticsInfo.xyOSQueryId = cursor.getString(xyOSQueryIdIndex);
                }
                statisticsInfo.businessType = cursor.getInt(businessTypeIndex);
                statisticsInfo.playSource = cursor.getInt(playSourceIndex);
                if (cursor.isNull(playSourceExtValIndex)) {
                    statisticsInfo.playSourceExtVal = null;
                } else {
                    statisticsInfo.playSourceExtVal = cursor.getString(playSourceExtValIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    statisticsInfo.userId = null;
                } else {
                    statisticsInfo.userId = cursor.getString(userIdIndex);
                }
                result.add(statisticsInfo);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deleteByIds(List<Integer> ids) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("delete from statistics_info where _id in (");
        int size = ids.size();
        // One comma-separated placeholder per id
        for (int i = 0; i < size; i++) {
            builder.append("?");
            // No comma after the last placeholder: three ids give (?,?,?).
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        String sql = builder.toString();
        RoomDatabase database = this.__db;
        // Throws when called on the main thread unless the database allows main-thread queries.
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        // Compiled for each call because the placeholder count depends on the list size, so a
        // shared statement cannot be reused here.
        androidx.sqlite.db.SupportSQLiteStatement statement = database.getOpenHelper().getWritableDatabase().compileStatement(sql);
        int index = 1;
        for (Integer id : ids) {
            // A null id binds NULL, which never matches in IN, so that entry deletes nothing.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.intValue());
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            // Number of rows deleted; ids with no row add nothing to it.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteInvalidData(long startedAt) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteInvalidData.acquire();
        // Example with cutoff 500: a row started at 500 with 0 played secs is deleted, while one
        // started at 501 or with 3 played secs is kept; the count of deleted rows is returned.
        acquire.bindLong(1, startedAt);
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteInvalidData.release(acquire);
        }
    }

    @Override
    public io.reactivex.Single<Long> insert(final StatisticsInfo statisticsInfo) {
        // Deferred: the insert runs when subscribed, once per subscriber, on the subscribing
        // thread unless the caller moves it with a scheduler.
        return io.reactivex.Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                StatisticsDaoImpl.this.__db.beginTransaction();
                try {
                    // The new row id is the single value produced. A constraint clash throws here,
                    // before setTransactionSuccessful() is reached.
                    long rowId = StatisticsDaoImpl.this.__insertionAdapterOfStatisticsInfo.insertAndReturnId(statisticsInfo);
                    StatisticsDaoImpl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    StatisticsDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public void updateStatisticsInfoAfterAudioPaused(long id, long endAt, long playedSecs) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateStatisticsInfoAfterAudioPaused.acquire();
        // Bound as endAt, playedSecs, id, not in the parameter order; an id with no row updates
        // nothing and raises no error.
        acquire.bindLong(1, endAt);
        acquire.bindLong(2, playedSecs);
        acquire.bindLong(3, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatisticsInfoAfterAudioPaused.release(acquire);
        }
    }
}
