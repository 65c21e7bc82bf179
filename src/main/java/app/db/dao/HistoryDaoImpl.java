/*
 * Implements HistoryDao on a RoomDatabase over the history_info table. The constructor builds one
 * insertion adapter and a set of fixed-SQL statement holders, and each method runs one SQL
 * statement through them. Writes run inside a transaction that commits only when the statement
 * finishes without throwing. Reads map each cursor row, field by field, into a HistoryInfo. Rows
 * are flagged ended by markAllEnded or updateEndedProgress, read by getEndedHistory and removed by
 * deleteEnded, so ended rows must be read before deleteEnded runs if they are to be seen. Only
 * updateProgress is deferred, running when its Single is subscribed.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miroria.wearkid.core.db.entity.HistoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

/**
 * All fields are final and set only in the constructor, so one instance serves every call on its
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
    // Database on which every method opens its transactions and runs its queries; the adapter and
    // statements below are bound to it.
    public final RoomDatabase __db;

    // Builds and binds the insert of one HistoryInfo; only insert uses it.
    public final EntityInsertionAdapter<HistoryInfo> __insertionAdapterOfHistoryInfo;

    // Each SharedSQLiteStatement wraps one fixed SQL text. acquire hands out the cached compiled
    // statement, or a fresh one when the cached one is already in use, so concurrent callers never
    // share bound values.
    public final SharedSQLiteStatement __preparedStmtOfDeleteInvalid;

    public final SharedSQLiteStatement __preparedStmtOfDeleteEnded;

    // Used by updateProgress; writes progress without touching is_end.
    public final SharedSQLiteStatement __preparedStmtOfUpdatePlay;

    // Used by updateEndedProgress; writes the same progress columns and also sets is_end to 1.
    public final SharedSQLiteStatement __preparedStmtOfMarkEnded;

    public final SharedSQLiteStatement __preparedStmtOfMarkAllEnded;

    // Only creates the holders; each SQL text is compiled on the first acquire or insert, not
    // here.
    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryInfo = new EntityInsertionAdapter<HistoryInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound _id of 0 into NULL, so an entity whose _id is still 0
                // passes NULL for the key while _id 7 passes 7. OR ABORT makes a constraint clash
                // throw out of the insert.
                return "INSERT OR ABORT INTO `history_info` (`_id`,`baby_id`,`uid`,`originAlbumId`,`track_id`,`played_secs`,`started_at`,`end_at`,`play_type`,`name`,`albumName`,`duration`,`is_end`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryInfo value) {
                // Indexes follow the column list in createQuery one to one, from 1 for _id to 13
                // for is_end. Reordering either side without the other stores values in the wrong
                // columns.
                statement.bindLong(1, value._id);
                // Each String field maps null to SQL NULL; the numeric fields have no null case
                // and are bound directly.
                if (value.babyId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.babyId);
                }
                if (value.uid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.uid);
                }
                if (value.originAlbumId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.originAlbumId);
                }
                if (value.trackId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.trackId);
                }
                statement.bindLong(6, value.playedSecs);
                statement.bindLong(7, value.startedAt);
                statement.bindLong(8, value.endAt);
                statement.bindLong(9, value.playType);
                if (value.name == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.name);
                }
                if (value.albumName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.albumName);
                }
                statement.bindLong(12, value.duration);
                // is_end receives the integer in isEnd. getEndedHistory and deleteEnded treat
                // exactly 1 as ended, so any other value counts as not ended.
                statement.bindLong(13, value.isEnd);
            }
        };
        this.__preparedStmtOfDeleteInvalid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes a row when any one of end_at, played_secs or duration is zero or
                // negative. For example, a row with end_at 1200, played_secs 0 and duration 300 is
                // deleted.
                final String _query = "delete from history_info where end_at <= 0 or played_secs <= 0 or duration <= 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteEnded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row flagged ended, whichever method set the flag.
                final String _query = "delete from history_info where is_end = 1";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePlay = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter order is end_at, played_secs, duration, then _id, and updateProgress
                // binds them in that order. is_end is left unchanged.
                final String _query = "update history_info set end_at = ?, played_secs = ?, duration = ? where _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkEnded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes the same four parameters in the same order as the progress update and also
                // sets is_end to 1, so the progress and the ended flag change in one statement.
                final String _query = "update history_info set is_end = 1, end_at = ?, played_secs = ?, duration = ? where _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkAllEnded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause this flags every row, including rows already ended.
                final String _query = "update history_info set is_end = 1";
                return _query;
            }
        };
    }

    // setTransactionSuccessful() is reached only when the insert did not throw. endTransaction() runs on both paths.
    @Override
    public long insert(final HistoryInfo historyInfo) {
        // Fails fast when called from inside a suspending transaction context, before any work
        // starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Yields the row id of the new row; under OR ABORT a constraint clash throws from here
            // instead.
            final long _result = __insertionAdapterOfHistoryInfo.insertAndReturnId(historyInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<HistoryInfo> getEndedHistory() {
        // Reads every row with is_end = 1. With no ORDER BY, the row order is whatever the
        // database returns.
        final String _sql = "select * from history_info where is_end = 1";
        // Takes a pooled query object with zero argument slots; the finally block returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, so a missing column
            // throws here rather than producing a partial list.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOriginAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "originAlbumId");
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfPlayedSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "played_secs");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
            final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "end_at");
            final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_end");
            // Sized from the row count; with no ended rows the result is an empty list, never
            // null.
            final List<HistoryInfo> _result = new ArrayList<HistoryInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryInfo _item;
                _item = new HistoryInfo();
                _item._id = _cursor.getInt(_cursorIndexOfId);
                // Each nullable text column is checked with isNull, so a stored NULL stays null in
                // the entity.
                if (_cursor.isNull(_cursorIndexOfBabyId)) {
                    _item.babyId = null;
                } else {
                    _item.babyId = _cursor.getString(_cursorIndexOfBabyId);
                }
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _item.uid = null;
                } else {
                    _item.uid = _cursor.getString(_cursorIndexOfUid);
                }
                if (_cursor.isNull(_cursorIndexOfOriginAlbumId)) {
                    _item.originAlbumId = null;
                } else {
                    _item.originAlbumId = _cursor.getString(_cursorIndexOfOriginAlbumId);
                }
                if (_cursor.isNull(_cursorIndexOfTrackId)) {
                    _item.trackId = null;
                } else {
                    _item.trackId = _cursor.getString(_cursorIndexOfTrackId);
                }
                _item.playedSecs = _cursor.getLong(_cursorIndexOfPlayedSecs);
                _item.startedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                _item.endAt = _cursor.getLong(_cursorIndexOfEndAt);
                _item.playType = _cursor.getInt(_cursorIndexOfPlayType);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAlbumName)) {
                    _item.albumName = null;
                } else {
                    _item.albumName = _cursor.getString(_cursorIndexOfAlbumName);
                }
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                _item.isEnd = _cursor.getInt(_cursorIndexOfIsEnd);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both steps run even when mapping throws. Release hands the query object back to the
            // pool, so it must not be touched after this.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteInvalid() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction opens, so the failure path below must release it just as
        // the normal path does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalid.acquire();
        __db.beginTransaction();
        try {
            // The deleted-row count is discarded; callers get no result.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteInvalid.release(_stmt);
            throw e;
        }
        // Reached only after a successful delete, so ending the transaction here commits it.
        __db.endTransaction();
        // hand the shared statement back if it is the cached one
        __preparedStmtOfDeleteInvalid.release(_stmt);
    }

    @Override
    public io.reactivex.Single<Integer> updateProgress(final long id, final long endAt, final long playedSecs,
            final long duration) {
        // Nothing runs until the Single is subscribed, and each subscription runs the update again
        // on the subscribing thread with the four captured arguments.
        return io.reactivex.Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Acquired inside call, and all four parameters are rebound on every run, so no
                // value carries over from an earlier run on the cached statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlay.acquire();
                _stmt.bindLong(1, endAt);
                _stmt.bindLong(2, playedSecs);
                _stmt.bindLong(3, duration);
                _stmt.bindLong(4, id);
                __db.beginTransaction();
                try {
                    // Emits how many rows matched the id: 1 for an existing _id, 0 when none
                    // match. An exception from the update reaches the subscriber as an error.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // hand the shared statement back if it is the cached one
                    __preparedStmtOfUpdatePlay.release(_stmt);
                }
            }
        });
    }

    @Override
    public HistoryInfo getByTrackId(String trackId) {
        final String _sql = "select * from history_info where track_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null trackId binds SQL NULL. Because track_id = NULL never holds in SQL, that call
        // matches nothing and returns null.
        if (trackId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, trackId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOriginAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "originAlbumId");
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfPlayedSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "played_secs");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
            final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "end_at");
            final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_end");
            final HistoryInfo _result;
            // Only the first row is mapped. If several rows share the track id, which one comes
            // back is up to the database.
            if (_cursor.moveToFirst()) {
                _result = new HistoryInfo();
                _result._id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfBabyId)) {
                    _result.babyId = null;
                } else {
                    _result.babyId = _cursor.getString(_cursorIndexOfBabyId);
                }
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _result.uid = null;
                } else {
                    _result.uid = _cursor.getString(_cursorIndexOfUid);
                }
                if (_cursor.isNull(_cursorIndexOfOriginAlbumId)) {
                    _result.originAlbumId = null;
                } else {
                    _result.originAlbumId = _cursor.getString(_cursorIndexOfOriginAlbumId);
                }
                if (_cursor.isNull(_cursorIndexOfTrackId)) {
                    _result.trackId = null;
                } else {
                    _result.trackId = _cursor.getString(_cursorIndexOfTrackId);
                }
                _result.playedSecs = _cursor.getLong(_cursorIndexOfPlayedSecs);
                _result.startedAt = _cursor.getLong(_cursorIndexOfStartedAt);
                _result.endAt = _cursor.getLong(_cursorIndexOfEndAt);
                _result.playType = _cursor.getInt(_cursorIndexOfPlayType);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAlbumName)) {
                    _result.albumName = null;
                } else {
                    _result.albumName = _cursor.getString(_cursorIndexOfAlbumName);
                }
                _result.duration = _cursor.getLong(_cursorIndexOfDuration);
                _result.isEnd = _cursor.getInt(_cursorIndexOfIsEnd);
            } else {
                // No matching row gives null rather than an empty HistoryInfo, so callers must
                // check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void markAllEnded() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllEnded.acquire();
        __db.beginTransaction();
        try {
            // Flags every row in one statement; on an empty table it changes nothing and still
            // commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfMarkAllEnded.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        // hand the shared statement back if it is the cached one
        __preparedStmtOfMarkAllEnded.release(_stmt);
    }

    @Override
    public void deleteEnded() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEnded.acquire();
        __db.beginTransaction();
        try {
            // Rows removed here no longer appear in any later getEndedHistory result.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteEnded.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        // hand the shared statement back if it is the cached one
        __preparedStmtOfDeleteEnded.release(_stmt);
    }

    @Override
    public void updateEndedProgress(long id, long endAt, long playedSecs, long duration) {
        __db.assertNotSuspendingTransaction();
        // Unlike updateProgress, this runs at once on the calling thread and returns nothing, so
        // an id that matches no row goes unreported.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkEnded.acquire();
        _stmt.bindLong(1, endAt);
        _stmt.bindLong(2, playedSecs);
        _stmt.bindLong(3, duration);
        _stmt.bindLong(4, id);
        __db.beginTransaction();
        try {
            // The try/finally gives the same rollback on throw and the same statement release as
            // the catch form in deleteInvalid.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // hand the shared statement back if it is the cached one
            __preparedStmtOfMarkEnded.release(_stmt);
        }
    }
}
