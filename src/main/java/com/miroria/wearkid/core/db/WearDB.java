/*
 * Holds the app's single Room database file and the schema steps that bring an installed copy from
 * version 1 up to 11. getInstance() creates it lazily through build(), which registers every
 * Migration, runs asynchronous queries on the shared IO executor and permits queries on the main
 * thread. Each Migration runs raw SQL. Room chains them by their start and end versions, so a
 * database at version 3 runs 3→4, then 4→5, and so on up to 11. Callers reach the tables through
 * the abstract DAO getters on the returned instance.
 */
package com.miroria.wearkid.core.db;

import android.content.Context;
import android.content.Intent;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.schema.WearDbOpenDelegate;
import app.db.dao.HistoryDao;
import app.db.dao.MusicPlayStatisticsDao;
import app.db.dao.PlayBreakDao;
import app.db.dao.RedPointDao;
import app.db.dao.ScreenPopDao;
import app.db.dao.StatisticsDao;
import app.db.dao.UserDao;
import app.util2.ContextUtils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import lib.core.thread.pool.TaskExecutors;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * This is abstract because Room generates the concrete subclass that build() creates. That
 * subclass implements each DAO getter below.
 */
public abstract class WearDB extends RoomDatabase {

    /*数据库名称*/
    private static final String DATABASE_NAME = "wear_info2";

    /**
     * Volatile, so a thread that reads it outside the lock in getInstance() sees a fully built
     * database, not a half-published reference.
     */
    public static volatile WearDB instance;

    public abstract UserDao getUserDao();

    /**
     * This getter returns a HistoryDao, and getHistoryDao below returns the
     * MusicPlayStatisticsDao. Choose the getter by its return type.
     */
    public abstract HistoryDao getMusicPlayStatisticsDao();

    public abstract StatisticsDao getStatisticsDao();

    public abstract MusicPlayStatisticsDao getHistoryDao();

    public abstract ScreenPopDao getScreenPopDao();

    public abstract RedPointDao getRedPointDao();

    public abstract PlayBreakDao getPlayBreakDao();

    /**
     * The first null check skips the lock once the database exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance. Every caller then
     * gets the same object for the life of the process.
     */
    public static WearDB getInstance() {
        if (instance == null) {
            synchronized (WearDB.class) {
                if (instance == null) {
                    instance = build();
                }
            }
        }
        return instance;
    }


    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS keeps this step from failing when the table is already there. The
            // columns must match what Room expects, because Room checks the migrated schema on
            // open and throws if they differ.
            database.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info` " +
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`originAlbumId` INTEGER NOT NULL, " +
                    "`track_id` TEXT, " +
                    "`played_secs` INTEGER NOT NULL, " +
                    "`started_at` INTEGER NOT NULL, " +
                    "`end_at` INTEGER NOT NULL, " +
                    "`play_type` INTEGER NOT NULL, " +
                    "`name` TEXT, " +
                    "`albumName` TEXT)");
            // `time` is the primary key, so there is at most one row per time value.
            database.execSQL("CREATE TABLE IF NOT EXISTS `music_play_statistics_info` (" +
                    "`time` INTEGER NOT NULL, " +
                    "`second` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The column is nullable TEXT with no default, so every existing row gets NULL for
            // baby_icon.
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `baby_icon` Text");
        }
    };

    //替换 originAlbumId类型
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE cannot change a column's type, so each table here is rebuilt:
            // create a copy, copy the rows, drop the old table, then rename the copy. Dropping
            // before the copy would lose the rows, and renaming before the drop would clash with
            // the old name. originAlbumId goes from INTEGER NOT NULL to nullable TEXT, and TEXT
            // affinity stores a copied 1024 as '1024'.
            database.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info_copy` " +
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`originAlbumId` TEXT , " +
                    "`track_id` TEXT, " +
                    "`played_secs` INTEGER NOT NULL, " +
                    "`started_at` INTEGER NOT NULL, " +
                    "`end_at` INTEGER NOT NULL, " +
                    "`play_type` INTEGER NOT NULL, " +
                    "`name` TEXT, " +
                    "`albumName` TEXT)");
            database.execSQL("INSERT INTO `statistics_info_copy` (`_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName`) " +
                    "SELECT `_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName` " +
                    "FROM statistics_info");
            database.execSQL("DROP TABLE `statistics_info`");
            database.execSQL("ALTER TABLE `statistics_info_copy` RENAME TO `statistics_info`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `history_info_copy` " +
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`baby_id` TEXT , " +
                    "`uid` TEXT ," +
                    "`originAlbumId` TEXT," +
                    "`track_id` TEXT, " +
                    "`played_secs` INTEGER NOT NULL, " +
                    "`started_at` INTEGER NOT NULL, " +
                    "`end_at` INTEGER NOT NULL, " +
                    "`play_type` INTEGER NOT NULL, " +
                    "`name` TEXT, " +
                    "`albumName` TEXT, " +
                    "`duration` INTEGER NOT NULL DEFAULT 0, " +
                    "`is_end` INTEGER NOT NULL DEFAULT 0)");
            // duration and is_end are not in the column list, so every copied row gets DEFAULT 0
            // for them. _id is copied, so row ids do not change.
            database.execSQL("INSERT INTO `history_info_copy` (`_id` ,`baby_id`, `uid`, `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName`) " +
                    "SELECT `_id` ,`baby_id`, `uid`, `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName` " +
                    "FROM history_info");
            database.execSQL("DROP TABLE `history_info`");
            database.execSQL("ALTER TABLE `history_info_copy` RENAME TO `history_info`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `user_info_copy` " +
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`user_name` TEXT, " +
                    "`sex` INTEGER NOT NULL DEFAULT 0, " +
                    "`birthday_time` TEXT, " +
                    "`age_group_id` TEXT, " +
                    "`uid` TEXT, " +
                    "`baby_id` TEXT, " +
                    "`baby_icon` TEXT, " +
                    "`access_token` TEXT, " +
                    "`token_create_time` INTEGER NOT NULL DEFAULT 0, " +
                    "`refresh_token` TEXT, " +
                    "`expires_in` INTEGER NOT NULL DEFAULT 0, " +
                    "`cookie` TEXT, " +
                    "`cookie_create_time` INTEGER NOT NULL DEFAULT 0)");
            // Only age_group_id and birthday_time are copied. Every other column of each copied
            // row takes its default, 0 for the NOT NULL integers, or NULL, and AUTOINCREMENT
            // assigns a new _id.
            database.execSQL("INSERT INTO `user_info_copy` (`age_group_id`, `birthday_time`) " +
                    "SELECT `age_group_id`, `birthday_time` " +
                    "FROM user_info");
            database.execSQL("DROP TABLE `user_info`");
            database.execSQL("ALTER TABLE `user_info_copy` RENAME TO `user_info`");
        }
    };

    /**
     * 用户实际播放时长
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite accepts a NOT NULL column in ADD COLUMN only when it has a non-null default.
            // The default also gives every existing row a value of 0.
            database.execSQL("ALTER TABLE `music_play_statistics_info` ADD COLUMN " +
                    "`user_play_duration` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * 支持弹屏数据表
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A row inserted without values gets -1 for last_screen_pop_timestamp and 0 for the
            // day start and the count.
            database.execSQL("CREATE TABLE IF NOT EXISTS `screen_pop`" +
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`last_screen_pop_timestamp` INTEGER NOT NULL DEFAULT -1, " +
                    "`current_day_begin_timestamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`last_screen_pop_count` INTEGER NOT NULL DEFAULT 0)");
        }
    };

    /**
     * 新增红点相关数据表
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // module is the primary key, so the table holds at most one row per module.
            database.execSQL("CREATE TABLE IF NOT EXISTS `red_point`" +
                    "(`module` TEXT PRIMARY KEY NOT NULL, " +
                    "`red_point_ids` TEXT)");
        }
    };

    /**
     * 播放统计增业务线类型
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Uses the same create, copy, drop, rename order as MIGRATION_3_4 to add xyOSQueryId
            // and business_type. Neither is in the INSERT list, so copied rows get NULL and 0 for
            // them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info_temp` " +
                    "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`originAlbumId` TEXT , " +
                    "`track_id` TEXT, " +
                    "`played_secs` INTEGER NOT NULL, " +
                    "`started_at` INTEGER NOT NULL, " +
                    "`end_at` INTEGER NOT NULL, " +
                    "`play_type` INTEGER NOT NULL, " +
                    "`name` TEXT, " +
                    "`albumName` TEXT, " +
                    "`xyOSQueryId` TEXT, " +
                    "`business_type` INTEGER NOT NULL DEFAULT 0)");
            database.execSQL("INSERT INTO `statistics_info_temp` " +
                    "(`_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName`) " +
                    "SELECT `_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName` " +
                    "FROM statistics_info");
            database.execSQL("DROP TABLE `statistics_info`");
            database.execSQL("ALTER TABLE `statistics_info_temp` RENAME TO `statistics_info`");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Every existing user row gets an age of 8 from the default.
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `age` INTEGER NOT NULL DEFAULT 8");
        }
    };

    /**
     * 新增播放中断表
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // album_id is the primary key, so there is at most one break row per album. A second
            // plain insert for the same album conflicts.
            database.execSQL("CREATE TABLE IF NOT EXISTS `play_break_info`" +
                    "(`album_id` INTEGER PRIMARY KEY NOT NULL, " +
                    "`track_id` TEXT , " +
                    "`break_second` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL)");
        }
    };

    /**
     * 年龄改为 年仅 + 月份，性别对齐&新旧播统计
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        // Existing user rows get 0 for birth_year, birth_month and new_gender, and existing
        // statistics rows get 0 for play_source. The older age column stays in place.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 用户信息表
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `birth_year` INTEGER NOT NULL DEFAULT 0"); //出生年份
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `birth_month` INTEGER NOT NULL DEFAULT 0"); // 出生月份
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `new_gender` INTEGER NOT NULL DEFAULT 0"); // 性别
            // 播放统计table
            database.execSQL("ALTER TABLE `statistics_info` ADD COLUMN `play_source` INTEGER NOT NULL DEFAULT 0"); // 播单来源
            database.execSQL("ALTER TABLE `statistics_info` ADD COLUMN `play_source_ext_val` TEXT DEFAULT ''"); // 来源透传
            database.execSQL("ALTER TABLE `statistics_info` ADD COLUMN `user_id` TEXT DEFAULT ''"); // 用户id
        }
    };

    /**
     * Room keys migrations by version, so their order in addMigrations does not matter.
     * allowMainThreadQueries stops Room from throwing when a DAO is called on the main thread.
     * With fallbackToDestructiveMigration, Room drops and recreates its tables, losing their rows,
     * when it finds no migration path, instead of throwing.
     */
    public static WearDB build() {
        // Every step from 1 to 11 must be present. Without a complete path, Room refuses to
        // upgrade an existing database. The file name is fixed: changing DATABASE_NAME opens a new,
        // empty database instead of migrating the old one.
        return Room.databaseBuilder(ContextUtils.appContext, WearDB.class, DATABASE_NAME)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                        MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11)
                .setQueryExecutor(TaskExecutors.ioExecutor)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
}
