/*
 * Carries out ImageDao against the ImageInfo table. It turns ImageInfo objects into bound SQL
 * parameters, and cursor rows back into ImageInfo objects. The constructor builds one reusable
 * adapter per write: an insert that replaces a row on an id conflict, an update and a delete keyed
 * by id, and a shared delete-all statement. Each write runs between beginTransaction and
 * endTransaction on the shared RoomDatabase. The two reads run a pooled RoomSQLiteQuery and map
 * the columns by name. The nested Thumbs object is flattened into the large, original and small
 * columns, and rebuilt from them on read.
 */
package com.github.dalvarex.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.dalvarex.bean.ImageInfo;
import com.github.dalvarex.bean.Thumbs;

import java.util.ArrayList;
import java.util.List;

public final class ImageDaoImpl implements ImageDao {
    /**
     * The database that every adapter, statement and query here runs against. Its transaction
     * methods bracket each write.
     */
    private final RoomDatabase __db;
    /**
     * Each adapter takes its SQL from createQuery and binds a fresh ImageInfo on every call, so
     * one statement text serves all inserts.
     */
    private final EntityInsertionAdapter<ImageInfo> __insertionAdapterOfImageInfo;
    private final EntityDeletionOrUpdateAdapter<ImageInfo> __deletionAdapterOfImageInfo;
    private final EntityDeletionOrUpdateAdapter<ImageInfo> __updateAdapterOfImageInfo;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllImage;

    public ImageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Because the insert is INSERT OR REPLACE, inserting an ImageInfo whose id already exists
        // overwrites that whole row instead of failing.
        this.__insertionAdapterOfImageInfo = new EntityInsertionAdapter<ImageInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ImageInfo` (`category`,`created_at`,`dimension_x`,`dimension_y`,`favorites`,`file_size`,`file_type`,`id`,`path`,`purity`,`ratio`,`resolution`,`short_url`,`source`,`url`,`views`,`large`,`original`,`small`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the 19 placeholders in the column order listed in createQuery; reordering that
            // list means renumbering every index here. A null String getter is bound as NULL so
            // SQLite stores NULL, and the int getters are bound with bindLong.
            @Override
            public void bind(SupportSQLiteStatement statement, ImageInfo value) {
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }

                if (value.getCreated_at() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCreated_at());
                }

                // These four int fields feed NOT NULL INTEGER columns, so they are always bound as
                // numbers and never as null.
                statement.bindLong(3, value.getDimension_x());
                statement.bindLong(4, value.getDimension_y());
                statement.bindLong(5, value.getFavorites());
                statement.bindLong(6, value.getFile_size());
                if (value.getFile_type() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getFile_type());
                }

                // id is the primary key and is declared NOT NULL. A null id therefore reaches
                // SQLite as NULL, and the statement fails with a constraint error.
                if (value.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getId());
                }

                if (value.getPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPath());
                }

                if (value.getPurity() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPurity());
                }

                if (value.getRatio() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRatio());
                }

                if (value.getResolution() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getResolution());
                }

                if (value.getShort_url() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getShort_url());
                }

                if (value.getSource() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSource());
                }

                if (value.getUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUrl());
                }

                statement.bindLong(16, value.getViews());
                // A null Thumbs writes NULL into large, original and small. That stores exactly
                // what a Thumbs with all three fields null would store.
                Thumbs _tmpThumbs = value.getThumbs();
                if (_tmpThumbs != null) {
                    if (_tmpThumbs.getLarge() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpThumbs.getLarge());
                    }

                    if (_tmpThumbs.getOriginal() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpThumbs.getOriginal());
                    }

                    if (_tmpThumbs.getSmall() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpThumbs.getSmall());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
            }
        };
        // Deletes by primary key only, so the other fields of the passed ImageInfo play no part.
        // An id with no matching row deletes nothing.
        this.__deletionAdapterOfImageInfo = new EntityDeletionOrUpdateAdapter<ImageInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ImageInfo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImageInfo value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        // UPDATE OR ABORT rewrites every column of the row whose id matches. If no row has that id
        // nothing is changed, whereas insertImage would add the row.
        this.__updateAdapterOfImageInfo = new EntityDeletionOrUpdateAdapter<ImageInfo>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ImageInfo` SET `category` = ?,`created_at` = ?,`dimension_x` = ?,`dimension_y` = ?,`favorites` = ?,`file_size` = ?,`file_type` = ?,`id` = ?,`path` = ?,`purity` = ?,`ratio` = ?,`resolution` = ?,`short_url` = ?,`source` = ?,`url` = ?,`views` = ?,`large` = ?,`original` = ?,`small` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImageInfo value) {
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }

                if (value.getCreated_at() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCreated_at());
                }

                statement.bindLong(3, value.getDimension_x());
                statement.bindLong(4, value.getDimension_y());
                statement.bindLong(5, value.getFavorites());
                statement.bindLong(6, value.getFile_size());
                if (value.getFile_type() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getFile_type());
                }

                if (value.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getId());
                }

                if (value.getPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPath());
                }

                if (value.getPurity() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPurity());
                }

                if (value.getRatio() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRatio());
                }

                if (value.getResolution() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getResolution());
                }

                if (value.getShort_url() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getShort_url());
                }

                if (value.getSource() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSource());
                }

                if (value.getUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUrl());
                }

                statement.bindLong(16, value.getViews());
                Thumbs _tmpThumbs = value.getThumbs();
                if (_tmpThumbs != null) {
                    if (_tmpThumbs.getLarge() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpThumbs.getLarge());
                    }

                    if (_tmpThumbs.getOriginal() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpThumbs.getOriginal());
                    }

                    if (_tmpThumbs.getSmall() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpThumbs.getSmall());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }

                // Placeholder 20 is the WHERE id. It carries the same value as placeholder 8, so
                // an update can never move a row to a different id.
                if (value.getId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getId());
                }
            }
        };
        // Shared statement for deleteAllImage. acquire and release let repeated calls reuse one
        // compiled DELETE instead of preparing it each time.
        this.__preparedStmtOfDeleteAllImage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ImageInfo";
            }
        };
    }

    @Override
    public void insertImage(ImageInfo image) {
        // Room check that this blocking write is not called while a suspending transaction is
        // running.
        __db.assertNotSuspendingTransaction();
        // __db.setTransactionSuccessful() is reached only when the write returns normally.
        // __db.endTransaction() in finally runs on both success and failure.
        __db.beginTransaction();
        try {
            __insertionAdapterOfImageInfo.insert(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    @Override
    public void updateImage(ImageInfo image) {
        __db.assertNotSuspendingTransaction();
        // Same pattern as insertImage. An exception from the update skips
        // setTransactionSuccessful() but still reaches endTransaction().
        __db.beginTransaction();
        try {
            // handle's count of changed rows is not passed on, so this returns normally whether or
            // not any row matched the id.
            __updateAdapterOfImageInfo.handle(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    @Override
    public void deleteImage(ImageInfo image) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with updateImage, the count of deleted rows is discarded, so a missing id is not
            // reported to the caller.
            __deletionAdapterOfImageInfo.handle(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

    }

    @Override
    public void deleteAllImage() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and handed back through release in
        // finally, after endTransaction(), so it is returned even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImage.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in ImageInfo. An empty table simply affects zero rows, and no
            // error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllImage.release(_stmt);
        }

    }

    @Override
    public List<ImageInfo> getAllImage() {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
        final String _sql = "SELECT * FROM ImageInfo";
        // Takes a pooled query with 0 bind arguments. The finally block releases it back to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read outside the beginTransaction()/setTransactionSuccessful()/
        // endTransaction() pattern used by the writes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a renamed column fails here instead of reading the
            // wrong field.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfDimensionX = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_x");
            final int _cursorIndexOfDimensionY = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_y");
            final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPurity = CursorUtil.getColumnIndexOrThrow(_cursor, "purity");
            final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfShortUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "large");
            final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "small");
            // The list is presized from getCount. An empty table gives an empty list, never null.
            final List<ImageInfo> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                // getString returns null for SQL NULL, so the nullable text fields come back null
                // just as they were written.
                final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                final int _tmpDimension_x = _cursor.getInt(_cursorIndexOfDimensionX);
                final int _tmpDimension_y = _cursor.getInt(_cursorIndexOfDimensionY);
                final int _tmpFavorites = _cursor.getInt(_cursorIndexOfFavorites);
                final int _tmpFile_size = _cursor.getInt(_cursorIndexOfFileSize);
                final String _tmpFile_type = _cursor.getString(_cursorIndexOfFileType);
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpPurity = _cursor.getString(_cursorIndexOfPurity);
                final String _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
                final String _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                final String _tmpShort_url = _cursor.getString(_cursorIndexOfShortUrl);
                final String _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final int _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                // Thumbs is rebuilt only when at least one of its three columns is non-null. For
                // example, large 'a' with original and small NULL gives Thumbs('a', null, null).
                // All three NULL gives a null Thumbs, so a stored Thumbs with three null fields
                // also reads back as null.
                Thumbs _tmpThumbs = null;
                if (!(_cursor.isNull(_cursorIndexOfLarge)
                        && _cursor.isNull(_cursorIndexOfOriginal)
                        && _cursor.isNull(_cursorIndexOfSmall))) {
                    final String _tmpLarge;
                    _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
                    final String _tmpOriginal;
                    _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
                    final String _tmpSmall;
                    _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                    _tmpThumbs = new Thumbs(_tmpLarge, _tmpOriginal, _tmpSmall);
                }
                // The second constructor argument has no column in the table, so every ImageInfo
                // read here gets null in that position.
                final ImageInfo _item = new ImageInfo(_tmpCategory, null, _tmpCreated_at, _tmpDimension_x, _tmpDimension_y, _tmpFavorites, _tmpFile_size, _tmpFile_type, _tmpId, _tmpPath, _tmpPurity, _tmpRatio, _tmpResolution, _tmpShort_url, _tmpSource, _tmpThumbs, _tmpUrl, _tmpViews);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws: the cursor is closed first, then the query goes back
            // to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ImageInfo getImageById(final String id) {
        final String _sql = "SELECT * FROM ImageInfo WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as NULL. In SQL, id = NULL is never true, so that lookup matches no
        // row and the method returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfDimensionX = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_x");
            final int _cursorIndexOfDimensionY = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_y");
            final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "favorites");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfPurity = CursorUtil.getColumnIndexOrThrow(_cursor, "purity");
            final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfShortUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "large");
            final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "small");
            final ImageInfo _result;
            // moveToFirst is false when no row matches, and that case yields null. id is the
            // primary key, so at most one row can match.
            if(_cursor.moveToFirst()) {
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpCreated_at;
                _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                final int _tmpDimension_x;
                _tmpDimension_x = _cursor.getInt(_cursorIndexOfDimensionX);
                final int _tmpDimension_y;
                _tmpDimension_y = _cursor.getInt(_cursorIndexOfDimensionY);
                final int _tmpFavorites;
                _tmpFavorites = _cursor.getInt(_cursorIndexOfFavorites);
                final int _tmpFile_size;
                _tmpFile_size = _cursor.getInt(_cursorIndexOfFileSize);
                final String _tmpFile_type;
                _tmpFile_type = _cursor.getString(_cursorIndexOfFileType);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpPurity;
                _tmpPurity = _cursor.getString(_cursorIndexOfPurity);
                final String _tmpRatio;
                _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
                final String _tmpResolution;
                _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                final String _tmpShort_url;
                _tmpShort_url = _cursor.getString(_cursorIndexOfShortUrl);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final int _tmpViews;
                _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                final Thumbs _tmpThumbs;
                // The same rule as in getAllImage applies: only when all three thumb columns are
                // NULL does the result get a null Thumbs.
                if (!(_cursor.isNull(_cursorIndexOfLarge) && _cursor.isNull(_cursorIndexOfOriginal) && _cursor.isNull(_cursorIndexOfSmall))) {
                    final String _tmpLarge;
                    _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
                    final String _tmpOriginal;
                    _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
                    final String _tmpSmall;
                    _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                    _tmpThumbs = new Thumbs(_tmpLarge, _tmpOriginal, _tmpSmall);
                } else {
                    _tmpThumbs = null;
                }
                // As in getAllImage, the second constructor argument is always passed as null.
                _result = new ImageInfo(_tmpCategory, null, _tmpCreated_at, _tmpDimension_x, _tmpDimension_y, _tmpFavorites, _tmpFile_size, _tmpFile_type, _tmpId, _tmpPath, _tmpPurity, _tmpRatio, _tmpResolution, _tmpShort_url, _tmpSource, _tmpThumbs, _tmpUrl, _tmpViews);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
