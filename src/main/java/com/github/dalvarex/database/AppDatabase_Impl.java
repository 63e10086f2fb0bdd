/*
 * Supplies the concrete database behind AppDatabase. createOpenHelper hands Room a RoomOpenHelper
 * delegate whose hooks create, drop, open and validate the single ImageInfo table.
 * createInvalidationTracker registers that table for change tracking, and clearAllTables empties
 * it. imageDao builds one ImageDaoImpl tied to this database on first use and returns it on later
 * calls.
 */
package com.github.dalvarex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO. It is volatile so that the unlocked null check in imageDao sees a DAO that
     * another thread has fully assigned.
     */
    private volatile ImageDao daoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate's argument is the schema version, 1. The strings after the delegate are the
        // identity hashes that RoomOpenHelper compares with the row stored in room_master_table
        // when the file is opened.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must match the expected map built in
                // onValidateSchema below, or the comparison there fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ImageInfo` (`category` TEXT, `created_at` TEXT, `dimension_x` INTEGER NOT NULL, `dimension_y` INTEGER NOT NULL, `favorites` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `file_type` TEXT, `id` TEXT NOT NULL, `path` TEXT, `purity` TEXT, `ratio` TEXT, `resolution` TEXT, `short_url` TEXT, `source` TEXT, `url` TEXT, `views` INTEGER NOT NULL, `large` TEXT, `original` TEXT, `small` TEXT, PRIMARY KEY(`id`))");
                // room_master_table holds the schema identity that later opens check. INSERT OR
                // REPLACE with a fixed id keeps it to one row, even if these statements run again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cea511bae0841c7efa644a9b8a10887')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops ImageInfo, then calls onDestructiveMigration on every entry of mCallbacks in
                // list order. A null mCallbacks skips the loop.
                db.execSQL("DROP TABLE IF EXISTS `ImageInfo`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }

            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker(db) runs and before the
                // loop over mCallbacks.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }

            }

            // Does nothing; no step is taken before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase connection) {
                // After migrations, DBUtil removes any FTS sync triggers Room left behind.
                // createInvalidationTracker maps no shadow tables here.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Builds the expected shape of ImageInfo. Each Column gives the name, the type,
                // the NOT NULL flag and the primary-key position, and the capacity 19 equals the
                // column count.
                final HashMap<String, TableInfo.Column> _columnsImageInfo = new HashMap<>(19);
                _columnsImageInfo.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("dimension_x", new TableInfo.Column("dimension_x", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("dimension_y", new TableInfo.Column("dimension_y", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("favorites", new TableInfo.Column("favorites", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, 1));
                // id is the only column with primary-key position 1, matching PRIMARY KEY(`id`) in
                // createAllTables.
                _columnsImageInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsImageInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("purity", new TableInfo.Column("purity", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("ratio", new TableInfo.Column("ratio", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("short_url", new TableInfo.Column("short_url", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1));
                _columnsImageInfo.put("large", new TableInfo.Column("large", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("original", new TableInfo.Column("original", "TEXT", false, 0, null, 1));
                _columnsImageInfo.put("small", new TableInfo.Column("small", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImageInfo = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesImageInfo = new HashSet<>(0);
                final TableInfo _infoImageInfo = new TableInfo("ImageInfo", _columnsImageInfo, _foreignKeysImageInfo, _indicesImageInfo);
                // TableInfo.read inspects the live table, and equals compares columns, foreign
                // keys and indices. Any drift fails validation, for example a nullable
                // dimension_x, or a column added to createAllTables but not to this map.
                final TableInfo _existingImageInfo = TableInfo.read(db, "ImageInfo");
                if (!_infoImageInfo.equals(_existingImageInfo)) {
                    // The message names the entity class and prints both shapes, so the differing
                    // column can be found by comparing the Expected and Found text.
                    return new RoomOpenHelper.ValidationResult(false, "ImageInfo(com.github.dalvarex.bean.ImageInfo).\n Expected:\n" + _infoImageInfo + "\n Found:\n" + _existingImageInfo);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "0cea511bae0841c7efa644a9b8a10887", "1515c0962b7355a5f882d390498ecb4a");
        // The RoomOpenHelper becomes the callback of a platform open helper, which the configured
        // factory builds for the database name in config.
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so ImageInfo is the only table observed for
        // changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ImageInfo");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, because the DELETE, the checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs inside a transaction, so the rows are removed all together or not at
            // all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ImageInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint writes the changes into the
            // main file. VACUUM then compacts it, but only when no outer transaction is still
            // open, since SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ImageDao imageDao() {
        // Double-checked locking. The unlocked read serves repeat calls, and the re-check inside
        // synchronized means at most one ImageDaoImpl is created per database.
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
