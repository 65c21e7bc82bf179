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

/**
 * Each DAO is built lazily, at most once per database instance, with double-checked locking on
 * this instance.
 */
public final class WearDB_Impl extends WearDB {
    /**
     * volatile lets the unlocked fast-path read see a fully constructed DAO; without it a thread
     * could observe a half-built object. The other DAO fields follow the same rule.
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
        // Fast path: once set, the field never changes, so no lock is needed.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                // Check again under the lock, since another thread may have created the DAO after
                // the unlocked check; dropping this could create two instances.
                if(_userDao == null) {
                    _userDao = new UserInfoDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    @Override
    public MusicPlayStatisticsDao getMusicPlayStatisticsDao() {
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
    public HistoryDao getHistoryDao() {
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
}
