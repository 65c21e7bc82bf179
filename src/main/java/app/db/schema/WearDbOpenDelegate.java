/*
 * Describes a local SQLite schema of seven tables to Room's open helper. It creates those tables,
 * drops them, checks them against an expected shape, and passes lifecycle events on to callbacks
 * registered on the database object. Each lifecycle method reads the callback list from the shared
 * database field, and a null list means no callbacks are notified. The DDL in createAllTables, the
 * drop list in dropAllTables and the column maps in onValidateSchema must all describe the same
 * seven tables. Changing one without the others makes validation fail the next time the file is
 * opened.
 */
package app.db.schema;

import com.miroria.wearkid.core.db.WearDB_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class WearDbOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The version goes to the superclass unchanged. The database reference is kept only so the
     * lifecycle methods can reach its callback list and its onOpened hook.
     */
    public WearDbOpenDelegate(WearDB_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * Shared by dropAllTables, onCreate and onOpen; none of them checks it for null, so a null
     * database would throw on the first lifecycle call.
     */
    public final WearDB_Impl database;

    // Creates every table plus the master table holding the schema identity hash.
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched even when its columns differ, so a
        // drifted table is not repaired here and only shows up later in onValidateSchema. Every
        // INTEGER column except _id is NOT NULL, while every TEXT column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `sex` INTEGER NOT NULL, `birthday_time` TEXT, `age_group_id` TEXT, `uid` TEXT, `baby_id` TEXT, `baby_icon` TEXT, `access_token` TEXT, `token_create_time` INTEGER NOT NULL, `refresh_token` TEXT, `expires_in` INTEGER NOT NULL, `cookie` TEXT, `cookie_create_time` INTEGER NOT NULL, `age` INTEGER NOT NULL, `birth_year` INTEGER NOT NULL, `birth_month` INTEGER NOT NULL, `new_gender` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baby_id` TEXT, `uid` TEXT, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `duration` INTEGER NOT NULL, `is_end` INTEGER NOT NULL)");
        // statistics_info repeats most history_info columns but has no baby_id or uid. It adds
        // user_id and several play-source columns, so rows cannot be copied between the two tables
        // column for column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `xyOSQueryId` TEXT, `business_type` INTEGER NOT NULL, `play_source` INTEGER NOT NULL, `play_source_ext_val` TEXT, `user_id` TEXT)");
        // Keyed by time alone, so at most one row exists per time value; a second insert with the
        // same time conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `music_play_statistics_info` (`time` INTEGER NOT NULL, `second` INTEGER NOT NULL, `user_play_duration` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `screen_pop` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_screen_pop_timestamp` INTEGER NOT NULL, `current_day_begin_timestamp` INTEGER NOT NULL, `last_screen_pop_count` INTEGER NOT NULL)");
        // red_point is keyed by the text module, declared NOT NULL, so each module has at most one
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `red_point` (`module` TEXT NOT NULL, `red_point_ids` TEXT, PRIMARY KEY(`module`))");
        // Keyed by album_id, so the table keeps at most one row per album, and the track_id is
        // stored alongside the key rather than as part of it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_break_info` (`album_id` INTEGER NOT NULL, `track_id` TEXT, `break_second` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`album_id`))");
        // The master table is created in the same pass as the data tables, so a fresh file always
        // has both tables and hash together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 means repeated runs overwrite the same single row
        // instead of adding another. The stored hash therefore always reflects the latest
        // createAllTables call.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd363a1d37c1792767ad84e8b86c9dbe8')");
    }

    /**
     * Drops the same seven tables that createAllTables makes, but leaves room_master_table in
     * place. Callbacks are told about the destructive migration only after all drops have run, so
     * they observe an empty data schema.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `history_info`");
        _db.execSQL("DROP TABLE IF EXISTS `statistics_info`");
        _db.execSQL("DROP TABLE IF EXISTS `music_play_statistics_info`");
        _db.execSQL("DROP TABLE IF EXISTS `screen_pop`");
        _db.execSQL("DROP TABLE IF EXISTS `red_point`");
        _db.execSQL("DROP TABLE IF EXISTS `play_break_info`");
        final List<RoomDatabase.Callback> _callbacks = database.getCallbacks();
        if (_callbacks != null) {
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onDestructiveMigration(_db);
            }
        }
    }

    /**
     * Creates no tables itself; table creation lives in createAllTables. This method only notifies
     * each registered callback in list order.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = database.getCallbacks();
        if (_callbacks != null) {
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onCreate(_db);
            }
        }
    }

    /**
     * The database object is informed first, so it has already processed the open connection
     * before any registered callback's onOpen sees it.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        database.onOpened(_db);
        final List<RoomDatabase.Callback> _callbacks = database.getCallbacks();
        if (_callbacks != null) {
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onOpen(_db);
            }
        }
    }

    // Compares each table found in the database with the expected schema.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The constructor argument is only an initial capacity hint, here equal to the 18 columns
        // that follow. Nothing checks it against the real count.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(18);
        // The arguments are the column name, declared type, whether it is NOT NULL, and its
        // position in the primary key, where 0 means not part of the key. The null is the default
        // value. For example, _id gets true and 1 because createAllTables declares it INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL, making it the first and only key column.
        _columnsUserInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        // user_name is nullable (false, 0), matching its plain TEXT declaration with no NOT NULL.
        _columnsUserInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("birthday_time", new TableInfo.Column("birthday_time", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("age_group_id", new TableInfo.Column("age_group_id", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("baby_id", new TableInfo.Column("baby_id", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("baby_icon", new TableInfo.Column("baby_icon", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("token_create_time", new TableInfo.Column("token_create_time", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("expires_in", new TableInfo.Column("expires_in", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("cookie_create_time", new TableInfo.Column("cookie_create_time", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("birth_year", new TableInfo.Column("birth_year", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("birth_month", new TableInfo.Column("birth_month", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("new_gender", new TableInfo.Column("new_gender", "INTEGER", true, 0, null, 1));
        // Empty sets state that the expected shape has no foreign keys and no indices, matching
        // the DDL, which declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // Reads the live table's columns, foreign keys and indices from the open database. A
        // missing table yields no columns, so the comparison below fails rather than throwing.
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        // A single differing column, such as a nullable sex column or a changed type, makes the
        // shapes unequal.
        if (!_infoUserInfo.equals(_existingUserInfo)) {
            // Validation stops at the first table that differs, so later tables are not inspected.
            // The message carries the expected and found shapes as text for diagnosis.
            return new RoomOpenHelper.ValidationResult(false, "user_info(com.miroria.wearkid.core.db.entity.UserInfo).\n"
                    + " Expected:\n" + _infoUserInfo + "\n"
                    + " Found:\n" + _existingUserInfo);
        }
        // history_info follows the same pattern with 13 columns. Only _id is a key column, and the
        // TEXT columns are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsHistoryInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsHistoryInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsHistoryInfo.put("baby_id", new TableInfo.Column("baby_id", "TEXT", false, 0, null, 1));
        _columnsHistoryInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsHistoryInfo.put("originAlbumId", new TableInfo.Column("originAlbumId", "TEXT", false, 0, null, 1));
        _columnsHistoryInfo.put("track_id", new TableInfo.Column("track_id", "TEXT", false, 0, null, 1));
        _columnsHistoryInfo.put("played_secs", new TableInfo.Column("played_secs", "INTEGER", true, 0, null, 1));
        _columnsHistoryInfo.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
        _columnsHistoryInfo.put("end_at", new TableInfo.Column("end_at", "INTEGER", true, 0, null, 1));
        _columnsHistoryInfo.put("play_type", new TableInfo.Column("play_type", "INTEGER", true, 0, null, 1));
        _columnsHistoryInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHistoryInfo.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0, null, 1));
        _columnsHistoryInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsHistoryInfo.put("is_end", new TableInfo.Column("is_end", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryInfo = new TableInfo("history_info", _columnsHistoryInfo, _foreignKeysHistoryInfo, _indicesHistoryInfo);
        // Compared independently of user_info, even though both tables share baby_id and uid
        // column names; no foreign key links them.
        final TableInfo _existingHistoryInfo = TableInfo.read(_db, "history_info");
        if (!_infoHistoryInfo.equals(_existingHistoryInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "history_info(com.miroria.wearkid.core.db.entity.HistoryInfo).\n"
                    + " Expected:\n" + _infoHistoryInfo + "\n"
                    + " Found:\n" + _existingHistoryInfo);
        }
        // statistics_info has 14 columns. Its user_id replaces the baby_id and uid pair used by
        // history_info, so the two column maps must not be merged.
        final HashMap<String, TableInfo.Column> _columnsStatisticsInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsStatisticsInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsStatisticsInfo.put("originAlbumId", new TableInfo.Column("originAlbumId", "TEXT", false, 0, null, 1));
        _columnsStatisticsInfo.put("track_id", new TableInfo.Column("track_id", "TEXT", false, 0, null, 1));
        _columnsStatisticsInfo.put("played_secs", new TableInfo.Column("played_secs", "INTEGER", true, 0, null, 1));
        _columnsStatisticsInfo.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
        _columnsStatisticsInfo.put("end_at", new TableInfo.Column("end_at", "INTEGER", true, 0, null, 1));
        _columnsStatisticsInfo.put("play_type", new TableInfo.Column("play_type", "INTEGER", true, 0, null, 1));
        _columnsStatisticsInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsStatisticsInfo.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0, null, 1));
        _columnsStatisticsInfo.put("xyOSQueryId", new TableInfo.Column("xyOSQueryId", "TEXT", false, 0, null, 1));
        _columnsStatisticsInfo.put("business_type", new TableInfo.Column("business_type", "INTEGER", true, 0, null, 1));
        _columnsStatisticsInfo.put("play_source", new TableInfo.Column("play_source", "INTEGER", true, 0, null, 1));
        _columnsStatisticsInfo.put("play_source_ext_val", new TableInfo.Column("play_source_ext_val", "TEXT", false, 0, null, 1));
        _columnsStatisticsInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticsInfo = new TableInfo("statistics_info", _columnsStatisticsInfo, _foreignKeysStatisticsInfo, _indicesStatisticsInfo);
        final TableInfo _existingStatisticsInfo = TableInfo.read(_db, "statistics_info");
        if (!_infoStatisticsInfo.equals(_existingStatisticsInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "statistics_info(com.miroria.wearkid.core.db.entity.StatisticsInfo).\n"
                    + " Expected:\n" + _infoStatisticsInfo + "\n"
                    + " Found:\n" + _existingStatisticsInfo);
        }
        // This map has three columns and no _id. The key column is time, at position 1, to match
        // PRIMARY KEY(`time`) in the DDL.
        final HashMap<String, TableInfo.Column> _columnsMusicPlayStatisticsInfo = new HashMap<String, TableInfo.Column>(3);
        // time is marked NOT NULL, matching the explicit NOT NULL in the CREATE statement;
        // dropping that clause from the DDL would break equality here.
        _columnsMusicPlayStatisticsInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, 1));
        _columnsMusicPlayStatisticsInfo.put("second", new TableInfo.Column("second", "INTEGER", true, 0, null, 1));
        _columnsMusicPlayStatisticsInfo.put("user_play_duration", new TableInfo.Column("user_play_duration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicPlayStatisticsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicPlayStatisticsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicPlayStatisticsInfo = new TableInfo("music_play_statistics_info", _columnsMusicPlayStatisticsInfo, _foreignKeysMusicPlayStatisticsInfo, _indicesMusicPlayStatisticsInfo);
        final TableInfo _existingMusicPlayStatisticsInfo = TableInfo.read(_db, "music_play_statistics_info");
        if (!_infoMusicPlayStatisticsInfo.equals(_existingMusicPlayStatisticsInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "music_play_statistics_info(com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo).\n"
                    + " Expected:\n" + _infoMusicPlayStatisticsInfo + "\n"
                    + " Found:\n" + _existingMusicPlayStatisticsInfo);
        }
        // screen_pop uses an autoincrement _id like user_info. Its three counters and timestamps
        // are all NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsScreenPopInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsScreenPopInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsScreenPopInfo.put("last_screen_pop_timestamp", new TableInfo.Column("last_screen_pop_timestamp", "INTEGER", true, 0, null, 1));
        _columnsScreenPopInfo.put("current_day_begin_timestamp", new TableInfo.Column("current_day_begin_timestamp", "INTEGER", true, 0, null, 1));
        _columnsScreenPopInfo.put("last_screen_pop_count", new TableInfo.Column("last_screen_pop_count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenPopInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenPopInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenPopInfo = new TableInfo("screen_pop", _columnsScreenPopInfo, _foreignKeysScreenPopInfo, _indicesScreenPopInfo);
        final TableInfo _existingScreenPopInfo = TableInfo.read(_db, "screen_pop");
        if (!_infoScreenPopInfo.equals(_existingScreenPopInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "screen_pop(com.miroria.wearkid.core.db.entity.ScreenPopInfo).\n"
                    + " Expected:\n" + _infoScreenPopInfo + "\n"
                    + " Found:\n" + _existingScreenPopInfo);
        }
        // Here the key column is TEXT: module sits at key position 1 and is NOT NULL, while
        // red_point_ids is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsRedPointInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsRedPointInfo.put("module", new TableInfo.Column("module", "TEXT", true, 1, null, 1));
        _columnsRedPointInfo.put("red_point_ids", new TableInfo.Column("red_point_ids", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedPointInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedPointInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRedPointInfo = new TableInfo("red_point", _columnsRedPointInfo, _foreignKeysRedPointInfo, _indicesRedPointInfo);
        final TableInfo _existingRedPointInfo = TableInfo.read(_db, "red_point");
        if (!_infoRedPointInfo.equals(_existingRedPointInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "red_point(com.miroria.wearkid.core.db.entity.RedPointInfo).\n"
                    + " Expected:\n" + _infoRedPointInfo + "\n"
                    + " Found:\n" + _existingRedPointInfo);
        }
        // Keyed by album_id at position 1; track_id is the only nullable column in this table.
        final HashMap<String, TableInfo.Column> _columnsPlayBreakInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayBreakInfo.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 1, null, 1));
        _columnsPlayBreakInfo.put("track_id", new TableInfo.Column("track_id", "TEXT", false, 0, null, 1));
        _columnsPlayBreakInfo.put("break_second", new TableInfo.Column("break_second", "INTEGER", true, 0, null, 1));
        _columnsPlayBreakInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayBreakInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayBreakInfo = new HashSet<TableInfo.Index>(0);
        // Table names in these TableInfo objects must match the strings in the CREATE and DROP
        // statements exactly, or read finds nothing and validation fails.
        final TableInfo _infoPlayBreakInfo = new TableInfo("play_break_info", _columnsPlayBreakInfo, _foreignKeysPlayBreakInfo, _indicesPlayBreakInfo);
        final TableInfo _existingPlayBreakInfo = TableInfo.read(_db, "play_break_info");
        if (!_infoPlayBreakInfo.equals(_existingPlayBreakInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "play_break_info(com.miroria.wearkid.core.db.entity.PlayBreakInfo).\n"
                    + " Expected:\n" + _infoPlayBreakInfo + "\n"
                    + " Found:\n" + _existingPlayBreakInfo);
        }
        // Reached only when all seven tables matched. A null message accompanies a valid result,
        // because there is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
