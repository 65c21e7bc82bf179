package app.db.dao;

import android.database.Cursor;

import androidx.activity.ComponentActivity;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.StatisticsInfo;

import d.u.q;
import d.u.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Row access for table statistics_info. Each write runs between __db.c() and __db.d(), with
 * __db.l() reached only on success.
 */
public final class StatisticsDaoImpl implements StatisticsDao {
    public final RoomDatabase __db;
    public final d.u.j_2<StatisticsInfo> __insertionAdapterOfStatisticsInfo;
    public final u __preparedStmtOfDeleteInvalidData;
    public final u __preparedStmtOfUpdateStatisticsInfoAfterAudioPaused;

    public StatisticsDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStatisticsInfo = new d.u.j_2<StatisticsInfo>(database) {
            @Override
            public String c() {
                // OR ABORT makes a constraint clash throw out of the insert instead of skipping
                // the row.
                return "INSERT OR ABORT INTO `statistics_info` (`_id`,`originAlbumId`,`track_id`,`played_secs`,`started_at`,`end_at`,`play_type`,`name`,`albumName`,`xyOSQueryId`,`business_type`,`play_source`,`play_source_ext_val`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(d.w.a.f_2 statement, StatisticsInfo statisticsInfo) {
                // The SQL wraps this placeholder in nullif, so an _id of 0 is stored as NULL
                // rather than 0.
                statement.bindLong(1, statisticsInfo._id);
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
                // Positions follow the column list in the SQL text one for one. Reordering either
                // side shifts every later value into the wrong column.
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
        this.__preparedStmtOfUpdateStatisticsInfoAfterAudioPaused = new u(database) {
            @Override
            public String c() {
                return "update statistics_info set end_at = ?, played_secs = ? where _id = ?";
            }
        };
        this.__preparedStmtOfDeleteInvalidData = new u(database) {
            @Override
            public String c() {
                // Both limits are inclusive, so a row started exactly at startedAt with 0 played
                // seconds is removed.
                return "delete from statistics_info where started_at <= ? and played_secs <= 0";
            }
        };
    }

    @Override
    public List<StatisticsInfo> getRecentStatisticsInfo(long excludedId) {
        // Returns at most five rows, highest _id first. Rows whose end_at is -1 or whose
        // played_secs is 0 or less are skipped, as is the row with id excludedId.
        q query = q.e("select * from statistics_info where end_at != -1 and played_secs > 0 and _id != ? order by _id desc limit 5", 1);
        query.bindLong(1, excludedId);
        this.__db.b();
        Cursor cursor = ComponentActivity.c_2.k0(this.__db, query, false, null);
        try {
            int idIndex = ComponentActivity.c_2.H(cursor, "_id");
            int originAlbumIdIndex = ComponentActivity.c_2.H(cursor, "originAlbumId");
            int trackIdIndex = ComponentActivity.c_2.H(cursor, "track_id");
            int playedSecsIndex = ComponentActivity.c_2.H(cursor, "played_secs");
            int startedAtIndex = ComponentActivity.c_2.H(cursor, "started_at");
            int endAtIndex = ComponentActivity.c_2.H(cursor, "end_at");
            int playTypeIndex = ComponentActivity.c_2.H(cursor, "play_type");
            int nameIndex = ComponentActivity.c_2.H(cursor, "name");
            int albumNameIndex = ComponentActivity.c_2.H(cursor, "albumName");
            int xyOSQueryIdIndex = ComponentActivity.c_2.H(cursor, "xyOSQueryId");
            int businessTypeIndex = ComponentActivity.c_2.H(cursor, "business_type");
            int playSourceIndex = ComponentActivity.c_2.H(cursor, "play_source");
            int playSourceExtValIndex = ComponentActivity.c_2.H(cursor, "play_source_ext_val");
            int userIdIndex = ComponentActivity.c_2.H(cursor, "user_id");
            // An empty result gives an empty list, never null.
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
            query.f();
        }
    }

    @Override
    public int deleteByIds(List<Integer> ids) {
        this.__db.b();
        StringBuilder builder = new StringBuilder();
        builder.append("delete from statistics_info where _id in (");
        // There is one placeholder per list element. For ids [3, 8] the SQL ends "in (?,?)". The
        // binding loop below walks the same list, so counts and positions line up.
        int size = ids.size();
        // One comma-separated placeholder per id
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        String sql = builder.toString();
        RoomDatabase database = this.__db;
        database.a();
        database.b();
        d.w.a.f_2 statement = database.d_4.R().g(sql);
        int index = 1;
        for (Integer id : ids) {
            // A null id binds NULL, which never matches in "_id in (...)", so it removes nothing.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.intValue());
            }
            index++;
        }
        this.__db.c();
        try {
            // Ids with no matching row add nothing to the returned count.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.__db.l();
            return executeUpdateDelete;
        } finally {
            this.__db.d();
        }
    }

    @Override
    public int deleteInvalidData(long startedAt) {
        // The returned count covers only rows that met both conditions.
        this.__db.b();
        d.w.a.f_2 acquire = this.__preparedStmtOfDeleteInvalidData.a();
        acquire.bindLong(1, startedAt);
        this.__db.c();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.l();
            return executeUpdateDelete;
        } finally {
            this.__db.d();
            this.__preparedStmtOfDeleteInvalidData.d(acquire);
        }
    }

    @Override
    public g.a.n_2<Long> insert(final StatisticsInfo statisticsInfo) {
        return g.a.n_2.h(new Callable<Long>() {
            @Override
            public Long call() {
                StatisticsDaoImpl.this.__db.c();
                try {
                    // The new row id is the single value produced. A constraint clash throws here,
                    // before l() is reached.
                    long rowId = StatisticsDaoImpl.this.__insertionAdapterOfStatisticsInfo.f(statisticsInfo);
                    StatisticsDaoImpl.this.__db.l();
                    return Long.valueOf(rowId);
                } finally {
                    StatisticsDaoImpl.this.__db.d();
                }
            }
        });
    }

    @Override
    public void updateStatisticsInfoAfterAudioPaused(long id, long endAt, long playedSecs) {
        this.__db.b();
        d.w.a.f_2 acquire = this.__preparedStmtOfUpdateStatisticsInfoAfterAudioPaused.a();
        // The bind order is end_at, played_secs, then _id, as in the SQL text, not the order of
        // the method's arguments.
        acquire.bindLong(1, endAt);
        acquire.bindLong(2, playedSecs);
        acquire.bindLong(3, id);
        this.__db.c();
        try {
            acquire.executeUpdateDelete();
            this.__db.l();
        } finally {
            this.__db.d();
            this.__preparedStmtOfUpdateStatisticsInfoAfterAudioPaused.d(acquire);
        }
    }
}
