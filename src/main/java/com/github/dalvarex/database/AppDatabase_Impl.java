package com.github.dalvarex.database;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l_2;
import androidx.room.s.e;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

 public final class AppDatabase_Impl extends AppDatabase {
    private volatile com.github.dalvarex.database.ImageDao daoInstance;

    @Override
    protected i.l.a.c f(final androidx.room.a config) {
        // The identity string written into room_master_table below is the same string passed right
        // after this anonymous class.
        final l_2 openHelper = new l_2(config, new l_2.a(1) {
            @Override
            public void a(i.l.a.b db) {
                // Column names, types and NOT NULL flags here must match the expected map built in
                // g below, or the comparison there fails.
                db.x("CREATE TABLE IF NOT EXISTS `ImageInfo` (`category` TEXT, `created_at` TEXT, `dimension_x` INTEGER NOT NULL, `dimension_y` INTEGER NOT NULL, `favorites` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `file_type` TEXT, `id` TEXT NOT NULL, `path` TEXT, `purity` TEXT, `ratio` TEXT, `resolution` TEXT, `short_url` TEXT, `source` TEXT, `url` TEXT, `views` INTEGER NOT NULL, `large` TEXT, `original` TEXT, `small` TEXT, PRIMARY KEY(`id`))");
                db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cea511bae0841c7efa644a9b8a10887')");
            }

            @Override
            public void b(i.l.a.b db) {
                // Drops ImageInfo, then calls b on every entry of g in list order. A null g skips
                // the loop.
                db.x("DROP TABLE IF EXISTS `ImageInfo`");
                if (AppDatabase_Impl.this.g != null) {
                    int _size = AppDatabase_Impl.this.g.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((j_2.b) AppDatabase_Impl.this.g.get(_i)).b(db);
                    }
                }

            }

            @Override
            protected void c(final i.l.a.b db) {
                if (AppDatabase_Impl.this.g != null) {
                    int _size = AppDatabase_Impl.this.g.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((j_2.b) AppDatabase_Impl.this.g.get(_i)).a(db);
                    }
                }

            }

            @Override
            public void d(final i.l.a.b db) {
                // a_4 is assigned before m(db) runs and before the loop over g.
                AppDatabase_Impl.this.a_4 = db;
                AppDatabase_Impl.this.m(db);
                if (AppDatabase_Impl.this.g != null) {
                    int _size = AppDatabase_Impl.this.g.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((j_2.b) AppDatabase_Impl.this.g.get(_i)).c(db);
                    }
                }

            }

            @Override
            public void e(i.l.a.b db) {
            }

            @Override
            public void f(final i.l.a.b connection) {
                androidx.room.s.c.a(connection);
            }

            @Override
            protected l_2.b g(final i.l.a.b db) {
                // Expected schema with 19 columns, mirroring the CREATE TABLE above. Only id has
                // primary-key position 1. Integer columns and id are NOT NULL, and the other text
                // columns are nullable.
                final HashMap<String, e.a> _columnsImageInfo = new HashMap(19);
                _columnsImageInfo.put("category", new e.a("category", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("created_at", new e.a("created_at", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("dimension_x", new e.a("dimension_x", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("dimension_y", new e.a("dimension_y", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("favorites", new e.a("favorites", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("file_size", new e.a("file_size", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("file_type", new e.a("file_type", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("id", new e.a("id", "TEXT", true, 1, null, 1));
                _columnsImageInfo.put("path", new e.a("path", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("purity", new e.a("purity", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("ratio", new e.a("ratio", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("resolution", new e.a("resolution", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("short_url", new e.a("short_url", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("source", new e.a("source", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("url", new e.a("url", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("views", new e.a("views", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("large", new e.a("large", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("original", new e.a("original", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("small", new e.a("small", "TEXT", false, 0, null, 1));
                final HashSet<e.b> _foreignKeysImageInfo = new HashSet(0);
                final HashSet<e.d> _indicesImageInfo = new HashSet(0);
                // No foreign keys or indices are expected. Adding any to the table without adding
                // them here makes the equality check fail.
                final e _infoImageInfo = new e("ImageInfo", _columnsImageInfo, _foreignKeysImageInfo, _indicesImageInfo);
                final e _existingImageInfo = e.a(db, "ImageInfo");
                // A mismatch returns false with both schema descriptions in the message. Nothing
                // in the database is altered here.
                if (!_infoImageInfo.equals(_existingImageInfo)) {
                    return new l_2.b(false, "ImageInfo(com.github.dalvarex.bean.ImageInfo).\n Expected:\n" + _infoImageInfo + "\n Found:\n" + _existingImageInfo);
                } else {
                    return new l_2.b(true, null);
                }
            }
        }, "0cea511bae0841c7efa644a9b8a10887", "1515c0962b7355a5f882d390498ecb4a");
        final i.l.a.c.b.a builder = i.l.a.c.b.a(config.b);
        builder.c(config.c);
        builder.b(openHelper);
        return config.a.a(builder.a());
    }

    @Override
    protected g_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "ImageInfo");
    }

    @Override
    public ImageDao imageDao() {
        // Creates one ImageDaoImpl per database on first use. The volatile field lets later calls
        // skip the lock once it is set.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized (this) {
                if (daoInstance == null) {
                    this.daoInstance = new ImageDaoImpl(this);
                }
                return daoInstance;
            }
        }
    }
}
