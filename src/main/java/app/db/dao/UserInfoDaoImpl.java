/*
 * Persists and reads UserInfo rows in the user_info table through a Room database. Each write
 * method runs one prepared statement inside its own transaction. insert and update use entity
 * adapters that bind all eighteen columns from a UserInfo, while deleteAll and clearToken reuse
 * shared statements that are acquired before and released after each run. getUserInfo and
 * getUserInfoLiveData select at most one row, copy its columns into a new UserInfo and give null
 * when the table is empty; the LiveData variant reruns that read whenever the tracker reports a
 * change to user_info. deleteAll alone is deferred and runs only when its Single is subscribed.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.UserInfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Implements UserDao on top of the one RoomDatabase passed to the constructor; every adapter and
 * shared statement below is bound to that same database, and the invalidation tracker used by
 * getUserInfoLiveData comes from it too.
 */
public final class UserInfoDaoImpl implements UserDao {
    public final RoomDatabase database;
    /**
     * Binds a UserInfo into the INSERT OR REPLACE statement that insert runs.
     */
    public final EntityInsertionAdapter<UserInfo> insertionAdapter;
    /**
     * Binds a UserInfo into the UPDATE statement that update runs; the target row is matched by
     * _id.
     */
    public final EntityDeletionOrUpdateAdapter<UserInfo> updateAdapter;
    /**
     * Shared statement that removes every row; deleteAll acquires and releases it on each run.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Shared statement that blanks the token fields; clearToken acquires and releases it on each
     * call.
     */
    public final SharedSQLiteStatement clearTokensStatement;

    /**
     * Only builds the adapters and statements; no SQL is executed here, so constructing the DAO
     * leaves the table untouched.
     */
    public UserInfoDaoImpl(RoomDatabase __db) {
        database = __db;
        insertionAdapter = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an _id of 0 as NULL instead of 0. OR REPLACE makes a row that
                // conflicts with a uniqueness constraint replace the existing row instead of
                // failing.
                return "INSERT OR REPLACE INTO `user_info` (`_id`,`user_name`,`sex`,`birthday_time`,`age_group_id`,`uid`,`baby_id`,`baby_icon`,`access_token`,`token_create_time`,`refresh_token`,`expires_in`,`cookie`,`cookie_create_time`,`age`,`birth_year`,`birth_month`,`new_gender`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // The indexes 1 to 18 follow the column list in createQuery() exactly. Adding, removing or
                // reordering a column means changing both places together.
                stmt.bindLong(1, value._id);
                // Reference fields are checked and bound with bindNull when null, so a null Java
                // String is stored as SQL NULL and reads back as null through the isNull checks in
                // the read methods.
                if (value.userName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userName);
                }
                // Numeric fields are primitives and cannot be null, so they are bound directly;
                // int values such as sex widen to long without loss.
                stmt.bindLong(3, value.sex);
                if (value.birthdayTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.birthdayTime);
                }
                if (value.ageGroupId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.ageGroupId);
                }
                if (value.uid == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.uid);
                }
                if (value.babyId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.babyId);
                }
                if (value.babyIcon == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.babyIcon);
                }
                // The Java field token goes into the access_token column. Field and column names
                // differ here, so match them by position, not by name.
                if (value.token == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.token);
                }
                stmt.bindLong(10, value.tokenCreateTime);
                if (value.refreshToken == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.refreshToken);
                }
                // The Java field expires goes into the expires_in column, position 12.
                stmt.bindLong(12, value.expires);
                if (value.cookie == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.cookie);
                }
                stmt.bindLong(14, value.cookieCreateTime);
                stmt.bindLong(15, value.age);
                stmt.bindLong(16, value.birthYear);
                stmt.bindLong(17, value.birthMonth);
                stmt.bindLong(18, value.newGender);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
            @Override
            public String createQuery() {
                // Sets all eighteen columns, including _id itself, then picks the row with WHERE
                // _id = ?. OR ABORT makes a constraint violation fail the statement and throw, so
                // update's transaction is rolled back.
                return "UPDATE OR ABORT `user_info` SET `_id` = ?,`user_name` = ?,`sex` = ?,`birthday_time` = ?,`age_group_id` = ?,`uid` = ?,`baby_id` = ?,`baby_icon` = ?,`access_token` = ?,`token_create_time` = ?,`refresh_token` = ?,`expires_in` = ?,`cookie` = ?,`cookie_create_time` = ?,`age` = ?,`birth_year` = ?,`birth_month` = ?,`new_gender` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // Placeholders 1 to 18 mirror the insert adapter's binding; only placeholder 19 is
                // extra.
                stmt.bindLong(1, value._id);
                if (value.userName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userName);
                }
                stmt.bindLong(3, value.sex);
                if (value.birthdayTime == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.birthdayTime);
                }
                if (value.ageGroupId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.ageGroupId);
                }
                if (value.uid == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.uid);
                }
                if (value.babyId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.babyId);
                }
                if (value.babyIcon == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.babyIcon);
                }
                if (value.token == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.token);
                }
                stmt.bindLong(10, value.tokenCreateTime);
                if (value.refreshToken == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.refreshToken);
                }
                stmt.bindLong(12, value.expires);
                if (value.cookie == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.cookie);
                }
                stmt.bindLong(14, value.cookieCreateTime);
                stmt.bindLong(15, value.age);
                stmt.bindLong(16, value.birthYear);
                stmt.bindLong(17, value.birthMonth);
                stmt.bindLong(18, value.newGender);
                // Placeholder 19 feeds the WHERE clause with the same _id as placeholder 1, so
                // update can change every column but never moves the row to another key. A
                // UserInfo whose _id matches no row changes nothing, and handle reports 0.
                stmt.bindLong(19, value._id);
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row in user_info is removed.
                return "delete from user_info";
            }
        };
        clearTokensStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets access_token to an empty string and zeroes both time fields, but only on
                // rows whose token_create_time is nonzero. Rows already cleared are skipped and
                // not counted. Example: with two rows whose token_create_time is 0 and 5, one row
                // is touched and clearToken returns 1. refresh_token and cookie are left as they
                // are.
                return "update user_info set access_token = '',token_create_time = 0,expires_in = 0 where token_create_time != 0";
            }
        };
    }

    /**
     * Writes one row and returns its row id. Because of OR REPLACE, inserting a UserInfo that
     * collides with an existing key replaces that row instead of throwing.
     */
    @Override
    public long insert(final UserInfo userInfo) {
        // database.setTransactionSuccessful() runs only after the write returns without throwing. database.endTransaction() runs in
        // finally on every path, including when the adapter throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId binds userInfo, executes the insert and returns the row id SQLite
            // reports for the written row.
            long rowId = insertionAdapter.insertAndReturnId(userInfo);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has the given _id. If handle
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the UPDATE back.
     */
    @Override
    public int update(final UserInfo userInfo) {
        // The assertion runs before the transaction opens, so a call it rejects leaves no
        // transaction behind.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int result = updateAdapter.handle(userInfo) + 0;
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Unlike the other methods, returns a deferred Single: nothing is deleted until it is
     * subscribed, each subscription runs the delete again, and the work happens on whatever thread
     * the subscriber arranges. It emits the count of removed rows, or fails with whatever the
     * delete threw.
     */
    @Override
    public io.reactivex.Single<Integer> deleteAll() {
        return io.reactivex.Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is taken before database.beginTransaction() and must be handed back on both paths
                // below, or later calls cannot get it back.
                final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                final Integer result;
                try {
                    // executeUpdateDelete returns how many rows the DELETE removed; on an empty
                    // table that is 0, and the Single still succeeds.
                    result = stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } catch (Throwable t) {
                    database.endTransaction();
                    deleteAllStatement.release(stmt);
                    // On failure the transaction ends without setTransactionSuccessful, so the
                    // delete is rolled back. The original Throwable is then rethrown unchanged and
                    // becomes the Single's error.
                    throw t;
                }
                // This endTransaction commits, because setTransactionSuccessful ran inside the
                // try.
                database.endTransaction();
                // hand the shared statement back
                deleteAllStatement.release(stmt);
                return result;
            }
        });
    }

    /**
     * Runs synchronously on the calling thread with the same acquire, transaction and release
     * order as deleteAll. Returns how many rows had their token cleared; 0 means no row had a
     * nonzero token_create_time.
     */
    @Override
    public int clearToken() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = clearTokensStatement.acquire();
        database.beginTransaction();
        final int result;
        try {
            result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable t) {
            // Rolling back and releasing before the rethrow means a failed clear leaves every
            // token field as it was and the shared statement free for the next call.
            database.endTransaction();
            clearTokensStatement.release(stmt);
            throw t;
        }
        database.endTransaction();
        // hand the shared statement back
        clearTokensStatement.release(stmt);
        return result;
    }

    /**
     * Returns a LiveData whose value computeFunction recomputes each time the tracker sees
     * user_info change while the LiveData is active. The query runs on a background executor, so
     * this method returns without reading the database.
     */
    @Override
    public LiveData<UserInfo> getUserInfoLiveData() {
        // Acquired once and reused by every recomputation. It is released only from finalize
        // below, not after each query, because the callable may run many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user_info limit 1", 0);
        final androidx.room.InvalidationTracker tracker = database.getInvalidationTracker();
        // Only changes to user_info trigger a recompute; writes to other tables leave the value as
        // it is.
        final String[] tableNames = {"user_info"};
        final Callable<UserInfo> computeFunction = new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                // Each run opens a fresh cursor and closes it in the finally below, while
                // _statement stays open across runs.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfBirthdayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_time");
                    final int _cursorIndexOfAgeGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group_id");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
                    final int _cursorIndexOfBabyIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_icon");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
                    final int _cursorIndexOfTokenCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_create_time");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
                    final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
                    final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
                    final int _cursorIndexOfCookieCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie_create_time");
                    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
                    final int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
                    final int _cursorIndexOfNewGender = CursorUtil.getColumnIndexOrThrow(_cursor, "new_gender");
                    final UserInfo _result;
                    // limit 1 has no ORDER BY, so when several rows exist SQLite picks which one
                    // comes first. On an empty table moveToFirst is false and the LiveData value
                    // becomes null.
                    if (_cursor.moveToFirst()) {
                        _result = new UserInfo();
                        _result._id = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _result.userName = null;
                        } else {
                            _result.userName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        _result.sex = _cursor.getInt(_cursorIndexOfSex);
                        if (_cursor.isNull(_cursorIndexOfBirthdayTime)) {
                            _result.birthdayTime = null;
                        } else {
                            _result.birthdayTime = _cursor.getString(_cursorIndexOfBirthdayTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfAgeGroupId)) {
                            _result.ageGroupId = null;
                        } else {
                            _result.ageGroupId = _cursor.getString(_cursorIndexOfAgeGroupId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _result.uid = null;
                        } else {
                            _result.uid = _cursor.getString(_cursorIndexOfUid);
                        }
                        if (_cursor.isNull(_cursorIndexOfBabyId)) {
                            _result.babyId = null;
                        } else {
                            _result.babyId = _cursor.getString(_cursorIndexOfBabyId);
                        }
                        if (_cursor.isNull(_cursorIndexOfBabyIcon)) {
                            _result.babyIcon = null;
                        } else {
                            _result.babyIcon = _cursor.getString(_cursorIndexOfBabyIcon);
                        }
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _result.token = null;
                        } else {
                            _result.token = _cursor.getString(_cursorIndexOfToken);
                        }
                        // Numeric columns are read without an isNull check, matching bind, which
                        // always writes a number for them.
                        _result.tokenCreateTime = _cursor.getLong(_cursorIndexOfTokenCreateTime);
                        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                            _result.refreshToken = null;
                        } else {
                            _result.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        }
                        _result.expires = _cursor.getLong(_cursorIndexOfExpires);
                        if (_cursor.isNull(_cursorIndexOfCookie)) {
                            _result.cookie = null;
                        } else {
                            _result.cookie = _cursor.getString(_cursorIndexOfCookie);
                        }
                        _result.cookieCreateTime = _cursor.getLong(_cursorIndexOfCookieCreateTime);
                        _result.age = _cursor.getInt(_cursorIndexOfAge);
                        _result.birthYear = _cursor.getInt(_cursorIndexOfBirthYear);
                        _result.birthMonth = _cursor.getInt(_cursorIndexOfBirthMonth);
                        _result.newGender = _cursor.getInt(_cursorIndexOfNewGender);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs when the collector reclaims this callable, so the statement is held for as long
            // as the LiveData can still recompute.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // false tells the tracker to run computeFunction outside a database transaction.
        return tracker.createLiveData(tableNames, false, computeFunction);
    }

    /**
     * Blocking one-shot form of the LiveData read: it runs the same query and mapping on the
     * calling thread and returns the first row, or null when user_info is empty.
     */
    @Override
    public UserInfo getUserInfo() {
        // Unlike the LiveData variant, this statement lives only for this call and is released in
        // the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user_info limit 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name before the cursor moves. If a column is missing
            // from the result, getColumnIndexOrThrow throws before any field is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfBirthdayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_time");
            final int _cursorIndexOfAgeGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "age_group_id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfBabyIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_icon");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
            final int _cursorIndexOfTokenCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_create_time");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
            final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            final int _cursorIndexOfCookieCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie_create_time");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
            final int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
            final int _cursorIndexOfNewGender = CursorUtil.getColumnIndexOrThrow(_cursor, "new_gender");
            final UserInfo _result;
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                _result._id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _result.userName = null;
                } else {
                    _result.userName = _cursor.getString(_cursorIndexOfUserName);
                }
                _result.sex = _cursor.getInt(_cursorIndexOfSex);
                if (_cursor.isNull(_cursorIndexOfBirthdayTime)) {
                    _result.birthdayTime = null;
                } else {
                    _result.birthdayTime = _cursor.getString(_cursorIndexOfBirthdayTime);
                }
                if (_cursor.isNull(_cursorIndexOfAgeGroupId)) {
                    _result.ageGroupId = null;
                } else {
                    _result.ageGroupId = _cursor.getString(_cursorIndexOfAgeGroupId);
                }
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _result.uid = null;
                } else {
                    _result.uid = _cursor.getString(_cursorIndexOfUid);
                }
                if (_cursor.isNull(_cursorIndexOfBabyId)) {
                    _result.babyId = null;
                } else {
                    _result.babyId = _cursor.getString(_cursorIndexOfBabyId);
                }
                if (_cursor.isNull(_cursorIndexOfBabyIcon)) {
                    _result.babyIcon = null;
                } else {
                    _result.babyIcon = _cursor.getString(_cursorIndexOfBabyIcon);
                }
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _result.token = null;
                } else {
                    _result.token = _cursor.getString(_cursorIndexOfToken);
                }
                _result.tokenCreateTime = _cursor.getLong(_cursorIndexOfTokenCreateTime);
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _result.refreshToken = null;
                } else {
                    _result.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                _result.expires = _cursor.getLong(_cursorIndexOfExpires);
                if (_cursor.isNull(_cursorIndexOfCookie)) {
                    _result.cookie = null;
                } else {
                    _result.cookie = _cursor.getString(_cursorIndexOfCookie);
                }
                _result.cookieCreateTime = _cursor.getLong(_cursorIndexOfCookieCreateTime);
                _result.age = _cursor.getInt(_cursorIndexOfAge);
                _result.birthYear = _cursor.getInt(_cursorIndexOfBirthYear);
                _result.birthMonth = _cursor.getInt(_cursorIndexOfBirthMonth);
                _result.newGender = _cursor.getInt(_cursorIndexOfNewGender);
            } else {
                // An empty table yields null, not a blank UserInfo, so callers must check for null
                // before using fields.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.release(), and both run whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the number of rows in user_info through a blocking query on the calling thread, with
     * the cursor and statement freed in finally.
     */
    @Override
    public int getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from user_info", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // count(*) yields exactly one row even for an empty table, so moveToFirst normally
            // succeeds. Column 0 is that count; for example, two stored users give 2.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Covers only a cursor with no rows at all, and reports it as an empty table.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
