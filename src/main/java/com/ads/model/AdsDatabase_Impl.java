package com.ads.model;

import android.content.Context;

import app.ads.db.AdLogDao;

import f.a0.h_2;
import f.a0.j_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AdsDatabase_Impl extends AdsDatabase {

    @Override
    public f.c0.a.c d(f.a0.c configuration) {
        // Schema version 1. The first hash passed to j_2 must stay identical to the one written
        // into room_master_table below.
        final j_2 openHelper = new j_2(configuration, new j_2.a(1) {
            @Override
            public void a(f.c0.a.b _db) {
                // Creates the AdLog table; g() below checks an existing table against these same
                // columns.
                _db.n("CREATE TABLE IF NOT EXISTS `AdLog` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_tag` TEXT, `log_str` TEXT, `log_time` INTEGER NOT NULL)");
                _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 always holds the schema hash, and INSERT OR REPLACE keeps it to a single
                // row.
                _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e543f200b3553b6a42c65fb454eb865')");
            }

            @Override
            public void b(f.c0.a.b _db) {
                // Drops the only table. Each entry in g is null-checked here but not called.
                _db.n("DROP TABLE IF EXISTS `AdLog`");
                if (AdsDatabase_Impl.this.g != null) {
                    int _size = AdsDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AdsDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void c(f.c0.a.b _db) {
                if (AdsDatabase_Impl.this.g != null) {
                    int _size = AdsDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AdsDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(f.c0.a.b _db) {
                // Stored first, so this instance already holds the database before i and each
                // callback in g receive it.
                AdsDatabase_Impl.this.a = _db;
                AdsDatabase_Impl.this.i(_db);
                if (AdsDatabase_Impl.this.g != null) {
                    int _size = AdsDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdsDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(f.c0.a.b _db) {
            }

            @Override
            public void f(f.c0.a.b _db) {
                f.a0.o.b.a(_db);
            }

            @Override
            public j_2.b g(f.c0.a.b _db) {
                // The flags mirror the CREATE statement: uid and log_time are NOT NULL, and only
                // uid gets 1 in the fourth argument.
                final HashMap<String, f.a0.o.c.a> _columnsAdLog = new HashMap<String, f.a0.o.c.a>(4);
                _columnsAdLog.put("uid", new f.a0.o.c.a("uid", "INTEGER", true, 1, null, 1));
                _columnsAdLog.put("log_tag", new f.a0.o.c.a("log_tag", "TEXT", false, 0, null, 1));
                _columnsAdLog.put("log_str", new f.a0.o.c.a("log_str", "TEXT", false, 0, null, 1));
                _columnsAdLog.put("log_time", new f.a0.o.c.a("log_time", "INTEGER", true, 0, null, 1));
                final HashSet<f.a0.o.c.b> _foreignKeysAdLog = new HashSet<f.a0.o.c.b>(0);
                final HashSet<f.a0.o.c.d_2> _indicesAdLog = new HashSet<f.a0.o.c.d_2>(0);
                final f.a0.o.c _infoAdLog = new f.a0.o.c("AdLog", _columnsAdLog, _foreignKeysAdLog, _indicesAdLog);
                final f.a0.o.c _existingAdLog = f.a0.o.c.a(_db, "AdLog");
                // On a mismatch the result carries both the expected and the found table
                // description.
                if (!_infoAdLog.equals(_existingAdLog)) {
                    return new j_2.b(false, "AdLog(com.ads.model.AdLog).\n"
                            + " Expected:\n" + _infoAdLog + "\n"
                            + " Found:\n" + _existingAdLog);
                }
                return new j_2.b(true, null);
            }
        }, "8e543f200b3553b6a42c65fb454eb865", "f1d242290bd550ba38eefa0b83932f42");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // The open helper is already built by now, but no SQLite config is made without a context.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f.c0.a.c.b _sqliteConfig = new f.c0.a.c.b(_context, _name, openHelper, false);
        final f.c0.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // AdLogDao is registered with an empty list of type converters.
        _typeConvertersMap.put(AdLogDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public h_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // AdLog is the only tracked table; there are no shadow tables or views.
        return new h_2(this, _shadowTablesMap, _viewTables, "AdLog");
    }
}
