/*
 * Room's concrete WearDB: it hands out one lazily built DAO per type, builds the SQLite open
 * helper and invalidation tracker, and wipes every table on request. Each DAO getter uses
 * double-checked locking over a volatile field, so concurrent callers share one instance
 * constructed with this database. createOpenHelper wraps a WearDbOpenDelegate in a RoomOpenHelper,
 * and the configured factory turns that into the helper; the delegate reaches back through
 * onOpened and getCallbacks. The tracker watches the same seven tables that clearAllTables
 * empties, so both lists must change together when a table is added or removed.
 */
package com.miroria.wearkid.core.db;

import app.db.dao.HistoryDao;
import app.db.dao.HistoryDaoImpl;
import app.db.dao.MusicPlayStatisticsDao;
import app.db.dao.MusicPlayStatisticsDaoImpl;
import app.db.dao.PlayBreakDao;
import app.db.dao.PlayBreakDaoImpl;
import app.db.dao.RedPointDao;
import app.db.dao.RedPointDaoImpl;
import app.db.dao.ScreenPopDao;
import app.db.dao.ScreenPopDaoImpl;
import app.db.dao.StatisticsDao;
import app.db.dao.StatisticsDaoImpl;
import app.db.dao.UserDao;
import app.db.dao.UserInfoDaoImpl;
import app.db.schema.WearDbOpenDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class WearDB_Impl extends WearDB {
    /**
     * Each DAO field stays null until its getter first runs; volatile lets the unlocked first
     * check see an instance fully built by another thread.
     */
    public volatile UserDao _userDao;

    public volatile MusicPlayStatisticsDao _musicPlayStatisticsDao;

    public volatile RedPointDao _redPointDao;

    public volatile ScreenPopDao _screenPopDao;

    public volatile StatisticsDao _statisticsDao;
    public volatile HistoryDao _historyDao;

    public volatile PlayBreakDao _playBreakDao;

    @Override
    public UserDao getUserDao() {
        // Fast path: once built, the DAO is returned without taking the lock.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have built the DAO while
                // this one waited, which would otherwise yield two instances.
                if(_userDao == null) {
                    _userDao = new UserInfoDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    @Override
    public MusicPlayStatisticsDao getHistoryDao() {
        if (_musicPlayStatisticsDao != null) {
            return _musicPlayStatisticsDao;
        } else {
            synchronized(this) {
                if(_musicPlayStatisticsDao == null) {
                    _musicPlayStatisticsDao = new MusicPlayStatisticsDaoImpl(this);
                }
                return _musicPlayStatisticsDao;
            }
        }
    }

    @Override
    public RedPointDao getRedPointDao() {
        if (_redPointDao != null) {
            return _redPointDao;
        } else {
            synchronized(this) {
                if(_redPointDao == null) {
                    _redPointDao = new RedPointDaoImpl(this);
                }
                return _redPointDao;
            }
        }
    }

    @Override
    public StatisticsDao getStatisticsDao() {
        if (_statisticsDao != null) {
            return _statisticsDao;
        } else {
            synchronized(this) {
                if(_statisticsDao == null) {
                    _statisticsDao = new StatisticsDaoImpl(this);
                }
                return _statisticsDao;
            }
        }
    }

    @Override
    public HistoryDao getMusicPlayStatisticsDao() {
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized(this) {
                if(_historyDao == null) {
                    _historyDao = new HistoryDaoImpl(this);
                }
                return _historyDao;
            }
        }
    }

    @Override
    public PlayBreakDao getPlayBreakDao() {
        if (_playBreakDao != null) {
            return _playBreakDao;
        } else {
            synchronized(this) {
                if(_playBreakDao == null) {
                    _playBreakDao = new PlayBreakDaoImpl(this);
                }
                return _playBreakDao;
            }
        }
    }

    @Override
    public ScreenPopDao getScreenPopDao() {
        if (_screenPopDao != null) {
            return _screenPopDao;
        } else {
            synchronized(this) {
                if(_screenPopDao == null) {
                    _screenPopDao = new ScreenPopDaoImpl(this);
                }
                return _screenPopDao;
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new WearDbOpenDelegate(this, 11),
                "d363a1d37c1792767ad84e8b86c9dbe8", "531021687b28314ef03984bcb22b5d02");
        // Only the name and callback are set; the factory comes from the configuration, so
        // whichever SQLite backend Room was given creates the helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only the seven named
        // tables are observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info", "history_info", "statistics_info",
                "music_play_statistics_info", "screen_pop", "red_point", "play_break_info");
    }

    @Override
    public void clearAllTables() {
        // Room rejects calls from the main thread unless main-thread queries were allowed, because
        // the deletes and the VACUUM can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction: if any fails, setTransactionSuccessful is
            // never reached and endTransaction rolls every table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_info`");
            _db.execSQL("DELETE FROM `history_info`");
            _db.execSQL("DELETE FROM `statistics_info`");
            _db.execSQL("DELETE FROM `music_play_statistics_info`");
            _db.execSQL("DELETE FROM `screen_pop`");
            _db.execSQL("DELETE FROM `red_point`");
            _db.execSQL("DELETE FROM `play_break_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens even after a failed delete; FULL copies the
            // write-ahead log into the main file, and the cursor is closed at once because only
            // the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * RoomDatabase keeps mDatabase, mCallbacks and internalInitInvalidationTracker protected, so
     * WearDbOpenDelegate, in another package, reaches them through these two.
     */
    public void onOpened(SupportSQLiteDatabase _db) {
        // The opened connection is stored before the tracker is set up, so queries and change
        // tracking use the same database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
    }

    public List<RoomDatabase.Callback> getCallbacks() {
        return mCallbacks;
    }
}
