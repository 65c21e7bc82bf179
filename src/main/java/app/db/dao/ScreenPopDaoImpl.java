package app.db.dao;

import android.database.Cursor;

import androidx.activity.ComponentActivity;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.ScreenPopInfo;

import d.u.q;
import d.u.u;

/**
 * Row access for table screen_pop, whose rows are looked up by current_day_begin_timestamp.
 */
public final class ScreenPopDaoImpl implements ScreenPopDao {
    public final RoomDatabase __db;
    public final d.u.j_2<ScreenPopInfo> __insertionAdapterOfScreenPopInfo;
    public final u __preparedStmtOfDeleteBeforeDayCache;
    public final u __preparedStmtOfUpdateScreenPopCount;

    public ScreenPopDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfScreenPopInfo = new d.u.j_2<ScreenPopInfo>(database) {
            @Override
            public String c() {
                // nullif turns an _id of 0 into NULL, so an entity whose _id is still 0 does not
                // store 0 as its key. Under OR ABORT a constraint clash makes insert() throw.
                return "INSERT OR ABORT INTO `screen_pop` (`_id`,`last_screen_pop_timestamp`,`current_day_begin_timestamp`,`last_screen_pop_count`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(d.w.a.f_2 statement, ScreenPopInfo screenPopInfo) {
                statement.bindLong(1, screenPopInfo._id);
                statement.bindLong(2, screenPopInfo.lastScreenPopTimestamp);
                statement.bindLong(3, screenPopInfo.currentDayBeginTimestamp);
                statement.bindLong(4, screenPopInfo.lastScreenPopCount);
            }
        };
        this.__preparedStmtOfDeleteBeforeDayCache = new u(database) {
            @Override
            public String c() {
                return "delete from screen_pop where current_day_begin_timestamp < ?";
            }
        };
        this.__preparedStmtOfUpdateScreenPopCount = new u(database) {
            @Override
            public String c() {
                return "update screen_pop set last_screen_pop_timestamp = ?, last_screen_pop_count = ? where current_day_begin_timestamp = ?";
            }
        };
    }

    @Override
    public long getLastScreenPopTimestamp() {
        // There is no WHERE or ORDER BY, so with several rows the query does not fix which one is
        // read first. An empty table gives 0.
        q query = q.e("select last_screen_pop_timestamp from screen_pop", 0);
        this.__db.b();
        Cursor cursor = ComponentActivity.c_2.k0(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.f();
        }
    }

    @Override
    public void deleteBeforeDayCache(long currentDayBeginTimestamp) {
        this.__db.b();
        d.w.a.f_2 acquire = this.__preparedStmtOfDeleteBeforeDayCache.a();
        acquire.bindLong(1, currentDayBeginTimestamp);
        this.__db.c();
        try {
            acquire.executeUpdateDelete();
            this.__db.l();
        } finally {
            this.__db.d();
            this.__preparedStmtOfDeleteBeforeDayCache.d(acquire);
        }
    }

    @Override
    public ScreenPopInfo getScreenPopInfo(long currentDayBeginTimestamp) {
        ScreenPopInfo screenPopInfo;
        q query = q.e("select * from screen_pop where current_day_begin_timestamp = ?", 1);
        query.bindLong(1, currentDayBeginTimestamp);
        this.__db.b();
        Cursor cursor = ComponentActivity.c_2.k0(this.__db, query, false, null);
        try {
            int idIndex = ComponentActivity.c_2.H(cursor, "_id");
            int lastScreenPopTimestampIndex = ComponentActivity.c_2.H(cursor, "last_screen_pop_timestamp");
            int currentDayBeginTimestampIndex = ComponentActivity.c_2.H(cursor, "current_day_begin_timestamp");
            int lastScreenPopCountIndex = ComponentActivity.c_2.H(cursor, "last_screen_pop_count");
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
            query.f();
        }
    }

    /**
     * Returns 0 both when the day has no row and when its stored count is 0.
     */
    @Override
    public int getScreenPopCount(long currentDayBeginTimestamp) {
        q query = q.e("select last_screen_pop_count from screen_pop where current_day_begin_timestamp = ?", 1);
        query.bindLong(1, currentDayBeginTimestamp);
        this.__db.b();
        int count = 0;
        Cursor cursor = ComponentActivity.c_2.k0(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.f();
        }
    }

    @Override
    public void updateScreenPopCount(long lastScreenPopTimestamp, int lastScreenPopCount, long currentDayBeginTimestamp) {
        this.__db.b();
        d.w.a.f_2 acquire = this.__preparedStmtOfUpdateScreenPopCount.a();
        acquire.bindLong(1, lastScreenPopTimestamp);
        acquire.bindLong(2, lastScreenPopCount);
        acquire.bindLong(3, currentDayBeginTimestamp);
        this.__db.c();
        try {
            acquire.executeUpdateDelete();
            this.__db.l();
        } finally {
            this.__db.d();
            this.__preparedStmtOfUpdateScreenPopCount.d(acquire);
        }
    }

    @Override
    public void insert(ScreenPopInfo screenPopInfo) {
        this.__db.b();
        this.__db.c();
        try {
            d.u.j_2<ScreenPopInfo> adapter = this.__insertionAdapterOfScreenPopInfo;
            d.w.a.f_2 statement = adapter.a();
            try {
                adapter.e(statement, screenPopInfo);
                statement.executeInsert();
            } finally {
                adapter.d(statement);
            }
            this.__db.l();
        } finally {
            this.__db.d();
        }
    }
}
