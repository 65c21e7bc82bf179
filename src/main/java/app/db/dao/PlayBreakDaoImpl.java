/*
 * Implements PlayBreakDao on a RoomDatabase over play_break_info, where each record holds an album
 * id, a track id, a break second and a timestamp. insert replaces a clashing row, update rewrites
 * the row whose album_id matches the entity, and getByAlbumId reads one back. deleteOlderThan,
 * getRecentTimestamps and size work on timestamps and row counts. Writes run in a transaction
 * committed only when the statement does not throw, and reads release their cursor and pooled
 * query in finally blocks.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miroria.wearkid.core.db.entity.PlayBreakInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayBreakDaoImpl implements PlayBreakDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PlayBreakInfo> __insertionAdapterOfPlayBreakInfo;

    // The WHERE clause uses the entity's own albumId, so this adapter can only change the row for
    // that album.
    public final EntityDeletionOrUpdateAdapter<PlayBreakInfo> __updateAdapterOfPlayBreakInfo;

    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    public PlayBreakDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayBreakInfo = new EntityInsertionAdapter<PlayBreakInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any stored row that clashes with the new one on a unique
                // constraint and then inserts, so insert overwrites instead of failing.
                return "INSERT OR REPLACE INTO `play_break_info` (`album_id`,`track_id`,`break_second`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayBreakInfo value) {
                statement.bindLong(1, value.albumId);
                if (value.trackId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.trackId);
                }
                statement.bindLong(3, value.breakSecond);
                statement.bindLong(4, value.timestamp);
            }
        };
        this.__updateAdapterOfPlayBreakInfo = new EntityDeletionOrUpdateAdapter<PlayBreakInfo>(__db) {
            @Override
            public String createQuery() {
                // album_id is bound twice, as the new value and as the key, both from the same
                // field, so an update never moves a record to another album. OR REPLACE removes
                // any other row the new values would clash with.
                return "UPDATE OR REPLACE `play_break_info` SET `album_id` = ?,`track_id` = ?,`break_second` = ?,`timestamp` = ? WHERE `album_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayBreakInfo value) {
                statement.bindLong(1, value.albumId);
                if (value.trackId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.trackId);
                }
                statement.bindLong(3, value.breakSecond);
                statement.bindLong(4, value.timestamp);
                // Parameter 5 is the WHERE key, repeated from parameter 1.
                statement.bindLong(5, value.albumId);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The cut-off is inclusive: with timestamp 500, rows stamped 499 and 500 are
                // deleted and 501 stays.
                final String _query = "delete from play_break_info where timestamp <= ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final PlayBreakInfo info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the stored row, including when it replaced an older one.
            final long _result = __insertionAdapterOfPlayBreakInfo.insertAndReturnId(info);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PlayBreakInfo getByAlbumId(long albumId) {
        final String _sql = "select * from play_break_info where album_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, albumId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfBreakSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "break_second");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final PlayBreakInfo _result;
            // Maps only the first matching row; no match returns null.
            if (_cursor.moveToFirst()) {
                _result = new PlayBreakInfo();
                _result.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
                if (_cursor.isNull(_cursorIndexOfTrackId)) {
                    _result.trackId = null;
                } else {
                    _result.trackId = _cursor.getString(_cursorIndexOfTrackId);
                }
                _result.breakSecond = _cursor.getInt(_cursorIndexOfBreakSecond);
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int update(final PlayBreakInfo info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the count of rows changed for this entity, 0 when no row has its
            // albumId, so a missing record is not created here.
            _total += __updateAdapterOfPlayBreakInfo.handle(info);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOlderThan(long timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        _stmt.bindLong(1, timestamp);
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // hand the shared statement back if it is the cached one
            __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }

    @Override
    public List<Long> getRecentTimestamps(long limit) {
        // Ascending order with LIMIT returns the smallest timestamps first: with stored 30, 10 and
        // 20 and limit 2, the list is 10 then 20. In SQLite a negative limit means no limit, and 0
        // gives an empty list.
        final String _sql = "select timestamp from play_break_info ORDER BY timestamp ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A NULL timestamp becomes a null element, so the list may hold nulls, and
                // unboxing one throws.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int size() {
        // count(*) always yields one row; the 0 fallback covers only a cursor with no rows.
        final String _sql = "select count(*) from play_break_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
