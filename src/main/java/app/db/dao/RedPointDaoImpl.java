/*
 * Stores and reads per-module lists of RedPointIdInfo in table red_point, keeping each list as one
 * Gson JSON string in column red_point_ids. The insertion adapter and two shared statements are
 * built once in the constructor against the same RoomDatabase and reused by every call. Writes and
 * the list query come back as RxJava Singles, so their SQL runs only when subscribed and again on
 * each subscription, while getRedPointInfo runs at once on the calling thread. Both reads turn the
 * stored JSON back into a list through the Type from RedPointListType.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;

import app.cache.model.DefaultCache;
import app.cache.model.RedPointListType;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

/**
 * Row access for table red_point. Every write runs between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful() is
 * reached only when the statement did not throw.
 */
public final class RedPointDaoImpl implements RedPointDao {
    /**
     * Its gson field serializes lists on write and, with RedPointListType, deserializes them on
     * read; the same instance serves every method.
     */
    public final DefaultCache __converter = new DefaultCache();
    public final RoomDatabase __db;
    /**
     * Binds module to placeholder 1 and the JSON of redPointIds to placeholder 2, matching the
     * column order in its INSERT.
     */
    public final androidx.room.EntityInsertionAdapter<RedPointInfo> __insertionAdapterOfRedPointInfo;
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    public RedPointDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfRedPointInfo = new androidx.room.EntityInsertionAdapter<RedPointInfo>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique or primary key replace the
                // existing row instead of raising an error.
                return "INSERT OR REPLACE INTO `red_point` (`module`,`red_point_ids`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RedPointInfo redPointInfo) {
                if (redPointInfo.module == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, redPointInfo.module);
                }
                // Serialized at bind time, which is inside the Single's callable, so the stored
                // text reflects redPointIds as it is when the insert runs, not when insert() was
                // called.
                String jsonByList = RedPointDaoImpl.this.__converter.gson.toJson(redPointInfo.redPointIds);
                if (jsonByList == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, jsonByList);
                }
            }
        };
        // Deletes every row in red_point and takes no parameters.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from red_point";
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the list and placeholder 2 the module, the reverse of the
                // update method's parameter order.
                return "update red_point set red_point_ids = ? where module = ?";
            }
        };
    }

    @Override
    public io.reactivex.Single<List<Long>> insert(final RedPointInfo... redPointInfos) {
        return io.reactivex.Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                RedPointDaoImpl.this.__db.beginTransaction();
                try {
                    androidx.room.EntityInsertionAdapter<RedPointInfo> adapter = RedPointDaoImpl.this.__insertionAdapterOfRedPointInfo;
                    // One row id per element of redPointInfos, in the same order; a call with no
                    // arguments yields an empty list.
                    List<Long> rowIds = adapter.insertAndReturnIdsList(redPointInfos);
                    // A throw part way through the loop skips this, so __db.endTransaction() runs without setTransactionSuccessful()
                    // having been reached.
                    RedPointDaoImpl.this.__db.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    RedPointDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public io.reactivex.Single<Integer> update(final String module, final List<RedPointIdInfo> redPointIds) {
        return io.reactivex.Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer count;
                // Acquired inside call(), so each subscription acquires and releases the shared
                // statement on its own.
                androidx.sqlite.db.SupportSQLiteStatement acquire = RedPointDaoImpl.this.__preparedStmtOfUpdate.acquire();
                String jsonByList = RedPointDaoImpl.this.__converter.gson.toJson(redPointIds);
                if (jsonByList == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, jsonByList);
                }
                String moduleName = module;
                // A null module binds NULL, and because NULL = NULL is not true in SQL no row
                // matches and the count is 0.
                if (moduleName == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, moduleName);
                }
                RedPointDaoImpl.this.__db.beginTransaction();
                try {
                    // The number of rows whose module matched, 0 when the module has no row.
                    count = Integer.valueOf(acquire.executeUpdateDelete());
                    RedPointDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    RedPointDaoImpl.this.__db.endTransaction();
                    // Released after __db.endTransaction() in finally, so the statement goes back even when the
                    // update throws.
                    RedPointDaoImpl.this.__preparedStmtOfUpdate.release(acquire);
                }
                return count;
            }
        });
    }

    @Override
    public io.reactivex.Single<Integer> delete() {
        return io.reactivex.Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer count;
                androidx.sqlite.db.SupportSQLiteStatement acquire = RedPointDaoImpl.this.__preparedStmtOfDelete.acquire();
                RedPointDaoImpl.this.__db.beginTransaction();
                try {
                    // How many rows were removed, 0 on an empty table.
                    count = Integer.valueOf(acquire.executeUpdateDelete());
                    RedPointDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    RedPointDaoImpl.this.__db.endTransaction();
                    RedPointDaoImpl.this.__preparedStmtOfDelete.release(acquire);
                }
                return count;
            }
        });
    }

    @Override
    public RedPointInfo getRedPointInfo(String module) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from red_point where module = ?", 1);
        // A null module binds NULL, which matches no row, so the method then returns null.
        if (module == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, module);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int moduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module");
            int redPointIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "red_point_ids");
            RedPointInfo redPointInfo = null;
            // Only the first matching row is read; with no match redPointInfo stays null and null
            // is returned.
            if (cursor.moveToFirst()) {
                RedPointInfo info = new RedPointInfo();
                if (cursor.isNull(moduleIndex)) {
                    info.module = null;
                } else {
                    info.module = cursor.getString(moduleIndex);
                }
                // A NULL column hands Gson a null string, for which it returns null, so
                // redPointIds is then null rather than an empty list.
                String json = cursor.isNull(redPointIdsIndex) ? null : cursor.getString(redPointIdsIndex);
                Type type = new RedPointListType(this.__converter).getType();
                info.redPointIds = (List<RedPointIdInfo>) this.__converter.gson.fromJson(json, type);
                redPointInfo = info;
            }
            return redPointInfo;
        } finally {
            // The cursor is closed before the query is released with release(), on both the return path
            // and the exception path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public io.reactivex.Single<List<RedPointInfo>> queryRedPointInfo(String module) {
        // Acquired and bound now, when the method is called, and shared by every subscription's
        // run of the callable below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from red_point where module = ?", 1);
        if (module == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, module);
        }
        // With no matching row the Single emits an empty list, since call() always returns a list
        // and never null.
        return RxRoom.createSingle(new Callable<List<RedPointInfo>>() {
            @Override
            public List<RedPointInfo> call() {
                Cursor cursor = DBUtil.query(RedPointDaoImpl.this.__db, query, false, null);
                try {
                    int moduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module");
                    int redPointIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "red_point_ids");
                    // Presized from the row count so the list is filled without growing.
                    List<RedPointInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        RedPointInfo redPointInfo = new RedPointInfo();
                        String json = null;
                        if (cursor.isNull(moduleIndex)) {
                            redPointInfo.module = null;
                        } else {
                            redPointInfo.module = cursor.getString(moduleIndex);
                        }
                        if (!cursor.isNull(redPointIdsIndex)) {
                            json = cursor.getString(redPointIdsIndex);
                        }
                        // The Type is rebuilt for every row and each row's JSON is decoded on its
                        // own; a NULL column gives that row a null list.
                        Type type = new RedPointListType(RedPointDaoImpl.this.__converter).getType();
                        redPointInfo.redPointIds = (List<RedPointIdInfo>) RedPointDaoImpl.this.__converter.gson.fromJson(json, type);
                        result.add(redPointInfo);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // The query is released only once this callable is collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
