package app.db.dao;

import android.database.Cursor;

import androidx.activity.ComponentActivity;
import androidx.room.RoomDatabase;

import app.cache.model.DefaultCache;
import app.cache.model.RedPointListType;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import d.u.q;
import d.u.s;
import d.u.u;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Row access for table red_point. Every write runs between __db.c() and __db.d(), and __db.l() is
 * reached only when the statement did not throw.
 */
public final class RedPointDaoImpl implements RedPointDao {
    public final DefaultCache __converter = new DefaultCache();
    public final RoomDatabase __db;
    public final d.u.j_2<RedPointInfo> __insertionAdapterOfRedPointInfo;
    public final u __preparedStmtOfDelete;
    public final u __preparedStmtOfUpdate;

    public RedPointDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfRedPointInfo = new d.u.j_2<RedPointInfo>(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE: a row that clashes with an existing one on a unique key
                // replaces it instead of failing the insert.
                return "INSERT OR REPLACE INTO `red_point` (`module`,`red_point_ids`) VALUES (?,?)";
            }

            @Override
            public void e(d.w.a.f_2 statement, RedPointInfo redPointInfo) {
                // A null module binds SQL NULL. The lookups below compare with "module = ?", which
                // never matches NULL, so such a row cannot be read back by module.
                if (redPointInfo.module == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, redPointInfo.module);
                }
                // The id list is stored as one string in red_point_ids. A null result from the
                // converter binds NULL.
                String jsonByList = RedPointDaoImpl.this.__converter.gson.j(redPointInfo.redPointIds);
                if (jsonByList == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, jsonByList);
                }
            }
        };
        this.__preparedStmtOfDelete = new u(database) {
            @Override
            public String c() {
                return "delete from red_point";
            }
        };
        this.__preparedStmtOfUpdate = new u(database) {
            @Override
            public String c() {
                return "update red_point set red_point_ids = ? where module = ?";
            }
        };
    }

    @Override
    public g.a.n_2<List<Long>> insert(final RedPointInfo... redPointInfos) {
        // Nothing touches the database until call() runs, and the varargs array is read only at
        // that point.
        return g.a.n_2.h(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                RedPointDaoImpl.this.__db.c();
                try {
                    d.u.j_2<RedPointInfo> adapter = RedPointDaoImpl.this.__insertionAdapterOfRedPointInfo;
                    // One statement is rebound and run for every element. It goes back through
                    // adapter.d() in finally even if an insert throws.
                    d.w.a.f_2 statement = adapter.a();
                    List<Long> rowIds;
                    try {
                        // Row ids come back in the same order as the arguments. No arguments gives
                        // an empty list.
                        rowIds = new ArrayList<>(redPointInfos.length);
                        for (RedPointInfo redPointInfo : redPointInfos) {
                            adapter.e(statement, redPointInfo);
                            rowIds.add(statement.executeInsert());
                        }
                    } finally {
                        adapter.d(statement);
                    }
                    // A throw part way through the loop skips this, so __db.d() runs without l()
                    // having been reached.
                    RedPointDaoImpl.this.__db.l();
                    return rowIds;
                } finally {
                    RedPointDaoImpl.this.__db.d();
                }
            }
        });
    }

    @Override
    public g.a.n_2<Integer> update(final String module, final List<RedPointIdInfo> redPointIds) {
        return g.a.n_2.h(new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer count;
                d.w.a.f_2 acquire = RedPointDaoImpl.this.__preparedStmtOfUpdate.a();
                // Placeholder 1 is red_point_ids and 2 is module, the reverse of the argument
                // order. Keep these binds in step with the SQL text.
                String jsonByList = RedPointDaoImpl.this.__converter.gson.j(redPointIds);
                if (jsonByList == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, jsonByList);
                }
                String moduleName = module;
                if (moduleName == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, moduleName);
                }
                RedPointDaoImpl.this.__db.c();
                try {
                    // This counts the rows whose module matched. It is 0 when no row exists for
                    // the module, because an update never creates one.
                    count = Integer.valueOf(acquire.executeUpdateDelete());
                    RedPointDaoImpl.this.__db.l();
                } finally {
                    RedPointDaoImpl.this.__db.d();
                    // Released after __db.d() in finally, so the statement goes back even when the
                    // update throws.
                    RedPointDaoImpl.this.__preparedStmtOfUpdate.d(acquire);
                }
                return count;
            }
        });
    }

    @Override
    public g.a.n_2<Integer> delete() {
        return g.a.n_2.h(new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer count;
                d.w.a.f_2 acquire = RedPointDaoImpl.this.__preparedStmtOfDelete.a();
                RedPointDaoImpl.this.__db.c();
                try {
                    count = Integer.valueOf(acquire.executeUpdateDelete());
                    RedPointDaoImpl.this.__db.l();
                } finally {
                    RedPointDaoImpl.this.__db.d();
                    RedPointDaoImpl.this.__preparedStmtOfDelete.d(acquire);
                }
                return count;
            }
        });
    }

    @Override
    public RedPointInfo getRedPointInfo(String module) {
        q query = q.e("select * from red_point where module = ?", 1);
        if (module == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, module);
        }
        this.__db.b();
        Cursor cursor = ComponentActivity.c_2.k0(this.__db, query, false, null);
        try {
            int moduleIndex = ComponentActivity.c_2.H(cursor, "module");
            int redPointIdsIndex = ComponentActivity.c_2.H(cursor, "red_point_ids");
            RedPointInfo redPointInfo = null;
            if (cursor.moveToFirst()) {
                RedPointInfo info = new RedPointInfo();
                if (cursor.isNull(moduleIndex)) {
                    info.module = null;
                } else {
                    info.module = cursor.getString(moduleIndex);
                }
                String json = cursor.isNull(redPointIdsIndex) ? null : cursor.getString(redPointIdsIndex);
                // The Type is built anew for each row and passed to the converter with the stored
                // string.
                Type type = new RedPointListType(this.__converter).getType();
                info.redPointIds = (List<RedPointIdInfo>) this.__converter.gson.e(json, type);
                redPointInfo = info;
            }
            return redPointInfo;
        } finally {
            // The cursor is closed before the query is released with f(), on both the return path
            // and the exception path.
            cursor.close();
            query.f();
        }
    }

    @Override
    public g.a.n_2<List<RedPointInfo>> queryRedPointInfo(String module) {
        // The argument is bound here, when queryRedPointInfo is called, not when the callable runs
        // later.
        final q query = q.e("select * from red_point where module = ?", 1);
        if (module == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, module);
        }
        return g.a.n_2.c(new s(new Callable<List<RedPointInfo>>() {
            @Override
            public List<RedPointInfo> call() {
                Cursor cursor = ComponentActivity.c_2.k0(RedPointDaoImpl.this.__db, query, false, null);
                try {
                    int moduleIndex = ComponentActivity.c_2.H(cursor, "module");
                    int redPointIdsIndex = ComponentActivity.c_2.H(cursor, "red_point_ids");
                    // Sized from the row count. An empty result gives an empty list, never null.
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
                        Type type = new RedPointListType(RedPointDaoImpl.this.__converter).getType();
                        redPointInfo.redPointIds = (List<RedPointIdInfo>) RedPointDaoImpl.this.__converter.gson.e(json, type);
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
                query.f();
            }
        }));
    }
}
