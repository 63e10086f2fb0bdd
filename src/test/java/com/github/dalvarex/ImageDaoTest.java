/*
 * Exercises ImageDao's insert, replace, update, read and delete on a freshly dropped database, all
 * inside one offMain call. info builds a full ImageInfo in which only the id, resolution and
 * thumbs vary; the id also shapes the path and URLs.
 */
package com.github.dalvarex;

import static com.github.dalvarex.TestSupport.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.dalvarex.bean.ImageInfo;
import com.github.dalvarex.bean.Thumbs;
import com.github.dalvarex.database.AppDatabase;
import com.github.dalvarex.database.ImageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The favourites store's rules, on simple.db under Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ImageDaoTest {

    static ImageInfo info(String id, String resolution, Thumbs thumbs) {
        return new ImageInfo("general", Collections.singletonList("#123456"), "2024-01-02 03:04:05", 1920, 1080,
                5, 1000, "image/png", id, "http://127.0.0.1/full/" + id + ".png", "sfw", "16x9", resolution,
                "http://127.0.0.1/s/" + id, "", thumbs, "http://127.0.0.1/w/" + id, 42);
    }

    @Test
    public void storesFavourites() throws Exception {
        // Dropping first means a is absent at the start, whatever earlier tests stored.
        TestSupport.dropDatabase();
        ImageDao dao = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).imageDao();
        offMain(() -> {
            assertNull(dao.getImageById("a"));
            dao.insertImage(info("a", "800x600", null));
            // b's thumbs have only original set, which is enough to read back a Thumbs.
            dao.insertImage(info("b", "1024x768", new Thumbs(null, "o", null)));
            // the same id replaces the row
            dao.insertImage(info("a", "1920x1080", new Thumbs("l", "o", "s")));
            // Three inserts with two distinct ids leave two rows.
            assertEquals(2, dao.getAllImage().size());

            // The row for a holds the third insert's values, thumbs included.
            ImageInfo a = dao.getImageById("a");
            assertEquals("1920x1080", a.getResolution());
            assertEquals("2024-01-02 03:04:05", a.getCreated_at());
            assertEquals(42, a.getViews());
            assertEquals("s", a.getThumbs().getSmall());
            // the colours have no column
            assertNull(a.getColors());
            // one set thumb column builds a Thumbs, three NULLs give none
            ImageInfo b = dao.getImageById("b");
            assertEquals("o", b.getThumbs().getOriginal());
            assertNull(b.getThumbs().getLarge());
            // Updating b with null thumbs writes NULL to all three thumb columns, so it reads back
            // with no Thumbs.
            dao.updateImage(info("b", "640x480", null));
            b = dao.getImageById("b");
            assertEquals("640x480", b.getResolution());
            assertNull(b.getThumbs());

            // The resolution differs from the stored one, yet the row goes, so it is matched by id
            // and not by resolution.
            dao.deleteImage(info("a", "ignored", null));
            assertNull(dao.getImageById("a"));
            assertEquals(1, dao.getAllImage().size());
            dao.deleteAllImage();
            assertTrue(dao.getAllImage().isEmpty());
            return null;
        });
    }
}
