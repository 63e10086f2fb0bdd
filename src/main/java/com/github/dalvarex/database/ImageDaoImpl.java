package com.github.dalvarex.database;

import android.database.Cursor;

import androidx.room.b;
import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p;

import com.github.dalvarex.bean.ImageInfo;
import com.github.dalvarex.bean.Thumbs;

import i.l.a.f;

import java.util.ArrayList;
import java.util.List;

 /**
  * Maps ImageInfo objects to rows of the ImageInfo table. Every statement's placeholder numbers
  * follow the column order of the CREATE TABLE in AppDatabase_Impl, so changing columns means
  * changing every binder and reader here.
  */
 public final class ImageDaoImpl implements ImageDao {
    private final j_2 __db;
    private final c<ImageInfo> __insertionAdapterOfImageInfo;
    private final b<ImageInfo> __deletionAdapterOfImageInfo;
    private final b<ImageInfo> __updateAdapterOfImageInfo;
    private final p __preparedStmtOfDeleteAllImage;

    public ImageDaoImpl(final j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfImageInfo = new c<ImageInfo>(__db) {
            @Override
            public String d() {
                // Because of OR REPLACE, inserting an id that already exists replaces the old row,
                // so every column takes the new object's value.
                return "INSERT OR REPLACE INTO `ImageInfo` (`category`,`created_at`,`dimension_x`,`dimension_y`,`favorites`,`file_size`,`file_type`,`id`,`path`,`purity`,`ratio`,`resolution`,`short_url`,`source`,`url`,`views`,`large`,`original`,`small`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f statement, ImageInfo value) {
                // Each nullable text field is bound as NULL when absent, so every one of the 19
                // placeholders receives a value.
                if (value.getCategory() == null) {
                    statement.J(1);
                } else {
                    statement.h(1, value.getCategory());
                }

                if (value.getCreated_at() == null) {
                    statement.J(2);
                } else {
                    statement.h(2, value.getCreated_at());
                }

                // Integer fields are bound directly, matching their NOT NULL columns.
                statement.A(3, value.getDimension_x());
                statement.A(4, value.getDimension_y());
                statement.A(5, value.getFavorites());
                statement.A(6, value.getFile_size());
                if (value.getFile_type() == null) {
                    statement.J(7);
                } else {
                    statement.h(7, value.getFile_type());
                }

                // id is the primary key and declared NOT NULL, so a row with a null id cannot be
                // stored.
                if (value.getId() == null) {
                    statement.J(8);
                } else {
                    statement.h(8, value.getId());
                }

                if (value.getPath() == null) {
                    statement.J(9);
                } else {
                    statement.h(9, value.getPath());
                }

                if (value.getPurity() == null) {
                    statement.J(10);
                } else {
                    statement.h(10, value.getPurity());
                }

                if (value.getRatio() == null) {
                    statement.J(11);
                } else {
                    statement.h(11, value.getRatio());
                }

                if (value.getResolution() == null) {
                    statement.J(12);
                } else {
                    statement.h(12, value.getResolution());
                }

                if (value.getShort_url() == null) {
                    statement.J(13);
                } else {
                    statement.h(13, value.getShort_url());
                }

                if (value.getSource() == null) {
                    statement.J(14);
                } else {
                    statement.h(14, value.getSource());
                }

                if (value.getUrl() == null) {
                    statement.J(15);
                } else {
                    statement.h(15, value.getUrl());
                }

                statement.A(16, value.getViews());
                // The three Thumbs fields are stored flat in large, original and small. A null
                // Thumbs binds all three as NULL, and reading three NULLs back yields a null
                // Thumbs again.
                Thumbs _tmpThumbs = value.getThumbs();
                if (_tmpThumbs != null) {
                    if (_tmpThumbs.getLarge() == null) {
                        statement.J(17);
                    } else {
                        statement.h(17, _tmpThumbs.getLarge());
                    }

                    if (_tmpThumbs.getOriginal() == null) {
                        statement.J(18);
                    } else {
                        statement.h(18, _tmpThumbs.getOriginal());
                    }

                    if (_tmpThumbs.getSmall() == null) {
                        statement.J(19);
                    } else {
                        statement.h(19, _tmpThumbs.getSmall());
                    }
                } else {
                    statement.J(17);
                    statement.J(18);
                    statement.J(19);
                }
            }
        };
        this.__deletionAdapterOfImageInfo = new b<ImageInfo>(__db) {
            @Override
            public String d() {
                // Matches on id alone, so the other fields of the passed object are ignored. If no
                // row has that id, nothing is deleted.
                return "DELETE FROM `ImageInfo` WHERE `id` = ?";
            }

            @Override
            public void g(f statement, ImageInfo value) {
                if (value.getId() == null) {
                    statement.J(1);
                } else {
                    statement.h(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfImageInfo = new b<ImageInfo>(__db) {
            @Override
            public String d() {
                // The WHERE uses placeholder 20, bound from the same getId as column 8, so an
                // update never changes a row's id. If no row has that id, nothing changes. OR
                // ABORT stops the statement on a constraint failure.
                return "UPDATE OR ABORT `ImageInfo` SET `category` = ?,`created_at` = ?,`dimension_x` = ?,`dimension_y` = ?,`favorites` = ?,`file_size` = ?,`file_type` = ?,`id` = ?,`path` = ?,`purity` = ?,`ratio` = ?,`resolution` = ?,`short_url` = ?,`source` = ?,`url` = ?,`views` = ?,`large` = ?,`original` = ?,`small` = ? WHERE `id` = ?";
            }

            @Override
            public void g(f statement, ImageInfo value) {
                if (value.getCategory() == null) {
                    statement.J(1);
                } else {
                    statement.h(1, value.getCategory());
                }

                if (value.getCreated_at() == null) {
                    statement.J(2);
                } else {
                    statement.h(2, value.getCreated_at());
                }

                statement.A(3, value.getDimension_x());
                statement.A(4, value.getDimension_y());
                statement.A(5, value.getFavorites());
                statement.A(6, value.getFile_size());
                if (value.getFile_type() == null) {
                    statement.J(7);
                } else {
                    statement.h(7, value.getFile_type());
                }

                if (value.getId() == null) {
                    statement.J(8);
                } else {
                    statement.h(8, value.getId());
                }

                if (value.getPath() == null) {
                    statement.J(9);
                } else {
                    statement.h(9, value.getPath());
                }

                if (value.getPurity() == null) {
                    statement.J(10);
                } else {
                    statement.h(10, value.getPurity());
                }

                if (value.getRatio() == null) {
                    statement.J(11);
                } else {
                    statement.h(11, value.getRatio());
                }

                if (value.getResolution() == null) {
                    statement.J(12);
                } else {
                    statement.h(12, value.getResolution());
                }

                if (value.getShort_url() == null) {
                    statement.J(13);
                } else {
                    statement.h(13, value.getShort_url());
                }

                if (value.getSource() == null) {
                    statement.J(14);
                } else {
                    statement.h(14, value.getSource());
                }

                if (value.getUrl() == null) {
                    statement.J(15);
                } else {
                    statement.h(15, value.getUrl());
                }

                statement.A(16, value.getViews());
                Thumbs _tmpThumbs = value.getThumbs();
                if (_tmpThumbs != null) {
                    if (_tmpThumbs.getLarge() == null) {
                        statement.J(17);
                    } else {
                        statement.h(17, _tmpThumbs.getLarge());
                    }

                    if (_tmpThumbs.getOriginal() == null) {
                        statement.J(18);
                    } else {
                        statement.h(18, _tmpThumbs.getOriginal());
                    }

                    if (_tmpThumbs.getSmall() == null) {
                        statement.J(19);
                    } else {
                        statement.h(19, _tmpThumbs.getSmall());
                    }
                } else {
                    statement.J(17);
                    statement.J(18);
                    statement.J(19);
                }

                // Placeholder 20 is the WHERE id. It must stay equal to placeholder 8 so the row
                // keeps its id.
                if (value.getId() == null) {
                    statement.J(20);
                } else {
                    statement.h(20, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAllImage = new p(__db) {
            @Override
            public String d() {
                return "DELETE FROM ImageInfo";
            }
        };
    }

    @Override
    public void insertImage(ImageInfo image) {
        __db.b();
        // __db.r() is reached only when the write returns normally. __db.g() in finally runs on
        // both success and failure.
        __db.c();
        try {
            __insertionAdapterOfImageInfo.h(image);
            __db.r();
        } finally {
            __db.g();
        }

    }

    @Override
    public void updateImage(ImageInfo image) {
        __db.b();
        // Same pattern as insertImage. An exception from the update skips r() but still reaches
        // g().
        __db.c();
        try {
            __updateAdapterOfImageInfo.h(image);
            __db.r();
        } finally {
            __db.g();
        }

    }

    @Override
    public void deleteImage(ImageInfo image) {
        __db.b();
        // Same pattern as insertImage, deleting by id only.
        __db.c();
        try {
            __deletionAdapterOfImageInfo.h(image);
            __db.r();
        } finally {
            __db.g();
        }

    }

    @Override
    public void deleteAllImage() {
        __db.b();
        // The statement is taken before c() and handed back through f in finally, after g(), so it
        // is returned even when execution throws.
        final f _stmt = __preparedStmtOfDeleteAllImage.a();
        __db.c();
        try {
            // Removes every row. On an empty table this changes nothing.
            _stmt.E();
            __db.r();
        } finally {
            __db.g();
            __preparedStmtOfDeleteAllImage.f(_stmt);
        }

    }

    @Override
    public List<ImageInfo> getAllImage() {
        final String _sql = "SELECT * FROM ImageInfo";
        final m_2 _statement = m_2.c(_sql, 0);
        __db.b();
        // The cursor is read outside the c()/r()/g() pattern used by the writes.
        final Cursor _cursor = androidx.room.s.c.b(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter.
            final int _cursorIndexOfCategory = androidx.room.s.b.b(_cursor, "category");
            final int _cursorIndexOfCreatedAt = androidx.room.s.b.b(_cursor, "created_at");
            final int _cursorIndexOfDimensionX = androidx.room.s.b.b(_cursor, "dimension_x");
            final int _cursorIndexOfDimensionY = androidx.room.s.b.b(_cursor, "dimension_y");
            final int _cursorIndexOfFavorites = androidx.room.s.b.b(_cursor, "favorites");
            final int _cursorIndexOfFileSize = androidx.room.s.b.b(_cursor, "file_size");
            final int _cursorIndexOfFileType = androidx.room.s.b.b(_cursor, "file_type");
            final int _cursorIndexOfId = androidx.room.s.b.b(_cursor, "id");
            final int _cursorIndexOfPath = androidx.room.s.b.b(_cursor, "path");
            final int _cursorIndexOfPurity = androidx.room.s.b.b(_cursor, "purity");
            final int _cursorIndexOfRatio = androidx.room.s.b.b(_cursor, "ratio");
            final int _cursorIndexOfResolution = androidx.room.s.b.b(_cursor, "resolution");
            final int _cursorIndexOfShortUrl = androidx.room.s.b.b(_cursor, "short_url");
            final int _cursorIndexOfSource = androidx.room.s.b.b(_cursor, "source");
            final int _cursorIndexOfUrl = androidx.room.s.b.b(_cursor, "url");
            final int _cursorIndexOfViews = androidx.room.s.b.b(_cursor, "views");
            final int _cursorIndexOfLarge = androidx.room.s.b.b(_cursor, "large");
            final int _cursorIndexOfOriginal = androidx.room.s.b.b(_cursor, "original");
            final int _cursorIndexOfSmall = androidx.room.s.b.b(_cursor, "small");
            // Sized to the row count. An empty table yields an empty list, never null.
            final List<ImageInfo> _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                // Integer columns are NOT NULL, so getInt never meets a NULL here.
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
                Thumbs _tmpThumbs = null;
                // Thumbs stays null only when all three columns are NULL. If any one has a value,
                // a Thumbs is built and its other parts may be null; for example, large set with
                // original and small NULL gives Thumbs(large, null, null).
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
                // The second constructor argument has no column in this table, so it is always
                // null in loaded objects.
                final ImageInfo _item = new ImageInfo(_tmpCategory, null,_tmpCreated_at, _tmpDimension_x, _tmpDimension_y, _tmpFavorites, _tmpFile_size, _tmpFile_type, _tmpId, _tmpPath, _tmpPurity, _tmpRatio, _tmpResolution, _tmpShort_url, _tmpSource, _tmpThumbs, _tmpUrl, _tmpViews);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            _cursor.close();
            _statement.g();
        }
    }

    @Override
    public ImageInfo getImageById(final String id) {
        final String _sql = "SELECT * FROM ImageInfo WHERE id = ?";
        final m_2 _statement = m_2.c(_sql, 1);
        // A null id binds NULL. In SQL, id = NULL is never true, so the lookup then returns null.
        if (id == null) {
            _statement.J(1);
        } else {
            _statement.h(1, id);
        }

        __db.b();
        final Cursor _cursor = androidx.room.s.c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCategory = androidx.room.s.b.b(_cursor, "category");
            final int _cursorIndexOfCreatedAt = androidx.room.s.b.b(_cursor, "created_at");
            final int _cursorIndexOfDimensionX = androidx.room.s.b.b(_cursor, "dimension_x");
            final int _cursorIndexOfDimensionY = androidx.room.s.b.b(_cursor, "dimension_y");
            final int _cursorIndexOfFavorites = androidx.room.s.b.b(_cursor, "favorites");
            final int _cursorIndexOfFileSize = androidx.room.s.b.b(_cursor, "file_size");
            final int _cursorIndexOfFileType = androidx.room.s.b.b(_cursor, "file_type");
            final int _cursorIndexOfId = androidx.room.s.b.b(_cursor, "id");
            final int _cursorIndexOfPath = androidx.room.s.b.b(_cursor, "path");
            final int _cursorIndexOfPurity = androidx.room.s.b.b(_cursor, "purity");
            final int _cursorIndexOfRatio = androidx.room.s.b.b(_cursor, "ratio");
            final int _cursorIndexOfResolution = androidx.room.s.b.b(_cursor, "resolution");
            final int _cursorIndexOfShortUrl = androidx.room.s.b.b(_cursor, "short_url");
            final int _cursorIndexOfSource = androidx.room.s.b.b(_cursor, "source");
            final int _cursorIndexOfUrl = androidx.room.s.b.b(_cursor, "url");
            final int _cursorIndexOfViews = androidx.room.s.b.b(_cursor, "views");
            final int _cursorIndexOfLarge = androidx.room.s.b.b(_cursor, "large");
            final int _cursorIndexOfOriginal = androidx.room.s.b.b(_cursor, "original");
            final int _cursorIndexOfSmall = androidx.room.s.b.b(_cursor, "small");
            final ImageInfo _result;
            // id is the primary key, so at most one row matches and only the first is read. With
            // no row, the result is null.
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
                // Same rule as in getAllImage: three NULLs give a null Thumbs, and any value
                // builds one.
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
                // The second argument is always null because the table has no column for it.
                _result = new ImageInfo(_tmpCategory, null,_tmpCreated_at, _tmpDimension_x, _tmpDimension_y, _tmpFavorites, _tmpFile_size, _tmpFile_type, _tmpId, _tmpPath, _tmpPurity, _tmpRatio, _tmpResolution, _tmpShort_url, _tmpSource, _tmpThumbs, _tmpUrl, _tmpViews);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Released in finally so an exception while reading does not leave the cursor open.
            _cursor.close();
            _statement.g();
        }
    }
}
