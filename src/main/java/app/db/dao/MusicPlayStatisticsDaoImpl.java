/*
 * Implements MusicPlayStatisticsDao on a RoomDatabase over music_play_statistics_info, where every
 * lookup, update and delete selects rows by the time column. Reads map cursor rows into
 * MusicPlayStatisticsInfo. Each write runs one statement inside a transaction that commits only if
 * the statement does not throw. Methods returning a Single do nothing until subscribed and repeat
 * their work on each subscription, while getByTime, getBeforeTime and resetUserPlayDuration run at
 * once on the caller's thread. Both reset methods share one statement holder, which hands a
 * concurrent second caller a fresh statement instead of the busy cached one.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

/**
 * Every holder is final and built in the constructor; its SQL is compiled on the first acquire or
 * insert.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicPlayStatisticsDaoImpl implements MusicPlayStatisticsDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<MusicPlayStatisticsInfo> __insertionAdapterOfMusicPlayStatisticsInfo;

    // Writes an exact user_play_duration for one time value.
    public final SharedSQLiteStatement __preparedStmtOfUpdateUserPlayDuration;

    // Shared by resetUserPlayDuration and resetUserPlayDurationAsync.
    public final SharedSQLiteStatement __preparedStmtOfResetUserPlayDuration;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

    public MusicPlayStatisticsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMusicPlayStatisticsInfo = new EntityInsertionAdapter<MusicPlayStatisticsInfo>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that clashes with a stored one on a unique constraint,
                // leaving the stored values unchanged instead of raising an error.
                return "INSERT OR IGNORE INTO `music_play_statistics_info` (`time`,`second`,`user_play_duration`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MusicPlayStatisticsInfo value) {
                // Binding order matches the column list: time, then second, then
                // user_play_duration.
                statement.bindLong(1, value.time);
                statement.bindLong(2, value.second);
                statement.bindLong(3, value.userPlayDuration);
            }
        };
        this.__preparedStmtOfUpdateUserPlayDuration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // user_play_duration is the first parameter and time the second, the reverse of
                // the method's argument order.
                final String _query = "update music_play_statistics_info set user_play_duration = ? where time = ?";
                return _query;
            }
        };
        this.__preparedStmtOfResetUserPlayDuration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update music_play_statistics_info set user_play_duration = 0 where time = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row whose time equals the argument; that can be any number of
                // rows, including none.
                final String _query = "delete FROM  music_play_statistics_info where time = ?";
                return _query;
            }
        };
    }

    @Override
    public io.reactivex.Single<Integer> updateUserPlayDuration(final long time, final int userPlayDuration) {
        return io.reactivex.Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserPlayDuration.acquire();
                // The int duration is widened to long for binding. Parameter 1 is the duration and
                // parameter 2 is the time, as in the SQL.
                _stmt.bindLong(1, userPlayDuration);
                _stmt.bindLong(2, time);
                __db.beginTransaction();
                try {
                    // Emits the number of rows whose time matched; 0 means nothing was updated,
                    // for example when no row for that time was ever inserted.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // hand the shared statement back if it is the cached one
                    __preparedStmtOfUpdateUserPlayDuration.release(_stmt);
                }
            }
        });
    }

    @Override
    public MusicPlayStatisticsInfo getByTime(long time) {
        final String _sql = "select * from music_play_statistics_info where time = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Matches time exactly, so a value one unit off finds nothing.
        _statement.bindLong(1, time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfUserPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "user_play_duration");
            final MusicPlayStatisticsInfo _result;
            // Maps only the first matching row; no match returns null.
            if (_cursor.moveToFirst()) {
                _result = new MusicPlayStatisticsInfo();
                _result.time = _cursor.getLong(_cursorIndexOfTime);
                _result.second = _cursor.getInt(_cursorIndexOfSecond);
                _result.userPlayDuration = _cursor.getInt(_cursorIndexOfUserPlayDuration);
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
    public io.reactivex.Single<Integer> deleteByTime(final long time) {
        return io.reactivex.Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
                _stmt.bindLong(1, time);
                __db.beginTransaction();
                try {
                    // Emits the count of deleted rows, 0 when no row had that time.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // hand the shared statement back if it is the cached one
                    __preparedStmtOfDeleteByTime.release(_stmt);
                }
            }
        });
    }

    @Override
    public io.reactivex.Single<Long> insert(final MusicPlayStatisticsInfo info) {
        return io.reactivex.Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Runs when subscribed, on the subscribing thread, with the transaction wrapping
                // the single insert.
                __db.beginTransaction();
                try {
                    // Emits the id returned for the insert. When OR IGNORE skips the row, no row
                    // is added and the stored one is kept.
                    final Long _result = __insertionAdapterOfMusicPlayStatisticsInfo.insertAndReturnId(info);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Single<Integer> resetUserPlayDurationAsync(final long time) {
        return io.reactivex.Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Uses the same holder as resetUserPlayDuration; if that call holds the cached
                // statement at the same moment, acquire returns a separate one.
                final SupportSQLiteStatement _stmt = __preparedStmtOfResetUserPlayDuration.acquire();
                _stmt.bindLong(1, time);
                __db.beginTransaction();
                try {
                    // Emits how many rows were set to 0.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // hand the shared statement back if it is the cached one
                    __preparedStmtOfResetUserPlayDuration.release(_stmt);
                }
            }
        });
    }

    @Override
    public List<MusicPlayStatisticsInfo> getBeforeTime(long startTime) {
        // Selects strictly earlier times, oldest first. With startTime 100 and stored times 40, 99
        // and 100, the list holds 40 then 99.
        final String _sql = "select * from music_play_statistics_info where time < ? ORDER BY time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, startTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
            final int _cursorIndexOfUserPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "user_play_duration");
            // Empty list, never null, when no row is earlier than startTime.
            final List<MusicPlayStatisticsInfo> _result = new ArrayList<MusicPlayStatisticsInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MusicPlayStatisticsInfo _item;
                _item = new MusicPlayStatisticsInfo();
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.second = _cursor.getInt(_cursorIndexOfSecond);
                _item.userPlayDuration = _cursor.getInt(_cursorIndexOfUserPlayDuration);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int resetUserPlayDuration(long time) {
        // Blocking form of resetUserPlayDurationAsync: same SQL and result, but it checks the
        // suspending-transaction rule and runs at once.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetUserPlayDuration.acquire();
        _stmt.bindLong(1, time);
        __db.beginTransaction();
        try {
            // Returns the number of rows reset, 0 when no row has that time.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // hand the shared statement back if it is the cached one
            __preparedStmtOfResetUserPlayDuration.release(_stmt);
        }
    }
}
