/*
 * Concrete Room database for a single AdLog table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema, and hands it to the configured
 * SQLite helper factory. The invalidation tracker watches only AdLog, and clearAllTables empties
 * it. The column list in createAllTables and the one in onValidateSchema describe the same table
 * and must change together.
 */
package com.ads.model;

import android.content.Context;

import app.ads.db.AdLogDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AdsDatabase_Impl extends AdsDatabase {

    /**
     * Room calls this while building the database; the delegate methods below run on the
     * SupportSQLiteDatabase when it is created, opened, migrated or validated.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The first hash passed to RoomOpenHelper must stay identical to the one written
        // into room_master_table below.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Creates the AdLog table; onValidateSchema below checks an existing table against these same
                // columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdLog` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_tag` TEXT, `log_str` TEXT, `log_time` INTEGER NOT NULL)");
                // room_master_table keeps one row, id 42, holding the identity hash; INSERT OR
                // REPLACE keeps it a single row if this runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e543f200b3553b6a42c65fb454eb865')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the only table. Each entry in mCallbacks is null-checked here but not called.
                _db.execSQL("DROP TABLE IF EXISTS `AdLog`");
                if (AdsDatabase_Impl.this.mCallbacks != null) {
                    int _size = AdsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AdsDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AdsDatabase_Impl.this.mCallbacks != null) {
                    int _size = AdsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AdsDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first, so this instance already holds the database before
                // internalInitInvalidationTracker and each callback in mCallbacks receive it.
                AdsDatabase_Impl.this.mDatabase = _db;
                AdsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AdsDatabase_Impl.this.mCallbacks != null) {
                    int _size = AdsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before any migration step and removes FTS sync triggers through DBUtil;
            // onPostMigrate has nothing to restore afterwards.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of AdLog. Each Column takes the name, type affinity,
                // not-null flag, primary-key position (0 for none) and default value. The two
                // empty sets state that the table has no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsAdLog = new HashMap<String, TableInfo.Column>(4);
                // uid is NOT NULL with primary-key position 1, matching INTEGER PRIMARY KEY
                // AUTOINCREMENT NOT NULL in createAllTables; log_tag and log_str below are
                // nullable TEXT.
                _columnsAdLog.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsAdLog.put("log_tag", new TableInfo.Column("log_tag", "TEXT", false, 0, null, 1));
                _columnsAdLog.put("log_str", new TableInfo.Column("log_str", "TEXT", false, 0, null, 1));
                // log_time is a NOT NULL INTEGER with no default, so SQLite rejects any insert
                // that leaves it out.
                _columnsAdLog.put("log_time", new TableInfo.Column("log_time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdLog = new TableInfo("AdLog", _columnsAdLog, _foreignKeysAdLog, _indicesAdLog);
                // TableInfo.read inspects the live table; if AdLog is missing or differs in any
                // column, foreign key or index, the equals check below fails.
                final TableInfo _existingAdLog = TableInfo.read(_db, "AdLog");
                if (!_infoAdLog.equals(_existingAdLog)) {
                    // The invalid result carries both the expected and the found shape, and
                    // RoomOpenHelper treats it as a failure rather than using a mismatched table.
                    return new RoomOpenHelper.ValidationResult(false, "AdLog(com.ads.model.AdLog).\n"
                            + " Expected:\n" + _infoAdLog + "\n"
                            + " Found:\n" + _existingAdLog);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8e543f200b3553b6a42c65fb454eb865", "f1d242290bd550ba38eefa0b83932f42");
        // The database name comes unchanged from the configuration; a null context is rejected
        // with IllegalArgumentException before any helper is built.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name).callback(openHelper).build();
        // The configured factory builds the actual helper with openHelper as its callback, so the
        // delegate above runs on create, open and upgrade.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Maps AdLogDao to an empty list, meaning it needs no type converters.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AdLogDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Only AdLog is observed; the empty maps mean there are no shadow tables or views whose
     * changes must be mapped onto it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdLog");
    }

    /**
     * Deletes every AdLog row but keeps the table; because uid uses AUTOINCREMENT, SQLite keeps
     * the last used value, so new rows continue numbering after the deleted ones.
     */
    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `AdLog`");
    }
}
