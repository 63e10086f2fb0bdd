/*
 * Drives GalleryActivity end to end under Robolectric: paging, the favourites sorting read from
 * the database, and the detail dialog's text, focus colours and favourite button. It also covers
 * the download with and without the storage permission. Each test starts the test server and an
 * empty database and resets GalleryModel's shared isLoading flag. Helpers start an activity and
 * wait for its list, fetch an item's binding, and open the first picture's detail dialog. DAO
 * calls are made only through offMain or awaitOffMain.
 */
package com.github.dalvarex;

import static com.github.dalvarex.TestSupport.await;
import static com.github.dalvarex.TestSupport.awaitOffMain;
import static com.github.dalvarex.TestSupport.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dalvarex.bean.ImageInfo;
import com.github.dalvarex.database.AppDatabase;
import com.github.dalvarex.database.ImageDao;
import com.github.dalvarex.databinding.RvItemGalleryBaseBinding;
import com.github.dalvarex.ui.detail.DetailDialog;
import com.github.dalvarex.ui.gallery.GalleryActivity;
import com.github.dalvarex.ui.gallery.GalleryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Browsing, paging, favourites, the detail dialog and download, driven through the launcher
 * activity against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ImageDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.dropDatabase();
        // isLoading lives in GalleryModel's companion and outlives each activity, so a value left
        // by an earlier test could make a dismissal refresh.
        GalleryModel.Companion.setLoading(false);
        dao = AppDatabase.Companion.getDatabase(app).imageDao();
    }

    @After
    public void clearBaseUrl() {
        // A base URL set as a system property would otherwise reach the next test.
        System.clearProperty("api.baseUrl");
    }

    private GalleryActivity start(String sorting, int pictures) throws Exception {
        Intent intent = new Intent(app, GalleryActivity.class).putExtra("sorting", sorting);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Waiting for a laid-out child too, not just the count, means item() can find a holder
        // afterwards; a list expected to stay empty never passes this.
        await(() -> activity.getAdapter().getItemCount() == pictures
                && activity.getBinding().recyclerView.getChildCount() > 0);
        return activity;
    }

    private RvItemGalleryBaseBinding item(GalleryActivity activity, int position) {
        // Gives null for a position not laid out, so callers first scroll to it or rely on start's
        // wait.
        RecyclerView.ViewHolder holder = activity.getBinding().recyclerView.findViewHolderForAdapterPosition(position);
        return DataBindingUtil.getBinding(holder.itemView);
    }

    private DetailDialog openDetail(GalleryActivity activity) throws Exception {
        item(activity, 0).getRoot().performClick();
        // getLatestDialog is the newest dialog shown, so calling this again returns the new
        // dialog, not an earlier one.
        await(() -> ShadowDialog.getLatestDialog() instanceof DetailDialog && ShadowDialog.getLatestDialog().isShowing());
        return (DetailDialog) ShadowDialog.getLatestDialog();
    }

    private static TextView view(DetailDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void showsTheFirstPageThenTheNextAtTheEnd() throws Exception {
        GalleryActivity activity = start("toplist", 24);
        ImageInfo first = activity.getAdapter().getItems().get(0);
        assertEquals(first.getResolution(), item(activity, 0).resolutionView.getText().toString());

        // Pages hold 24 pictures, so scrolling to position 23 binds the last item, whose bind asks
        // for page 2: 24 + 24 = 48.
        activity.getBinding().recyclerView.scrollToPosition(23);
        await(() -> activity.getAdapter().getItemCount() == 48);
        // The first id is unchanged, so page 2 was appended rather than replacing page 1.
        assertEquals(first.getId(), activity.getAdapter().getItems().get(0).getId());
    }

    @Test
    public void favouritesListComesFromTheDatabase() throws Exception {
        Intent intent = new Intent(app, GalleryActivity.class).putExtra("sorting", "local_favorites");
        // Built without start, which waits for a laid-out child that an empty list never gets; the
        // EMPTY message is the sign the load ended.
        Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        await(() -> "没有图片".equals(ShadowToast.getTextOfLatestToast()));

        offMain(() -> {
            dao.insertImage(ImageDaoTest.info("a", "800x600", null));
            dao.insertImage(ImageDaoTest.info("b", "1024x768", null));
            return null;
        });
        // A fresh activity reads the two rows inserted above.
        start("local_favorites", 2);
    }

    @Test
    public void clickShowsTheDetailsAndTheFavouriteButtonSavesIt() throws Exception {
        GalleryActivity activity = start("toplist", 24);
        ImageInfo first = activity.getAdapter().getItems().get(0);
        DetailDialog dialog = openDetail(activity);
        String message = view(dialog, R.id.message).getText().toString();
        // Passing message as the assertion text shows the whole dialog text when a label is
        // missing.
        assertTrue(message, message.contains("分辨率： " + first.getResolution()));
        assertTrue(message, message.contains("创建时间： " + first.getCreated_at()));
        assertEquals("下载", view(dialog, R.id.downloadView).getText().toString());
        // the focused button is the selected one, with black text
        TextView favourite = view(dialog, R.id.favoriteView);
        // Holding focus as the dialog opens, this button starts out black.
        assertEquals("收藏", favourite.getText().toString());
        assertEquals(Color.BLACK, favourite.getCurrentTextColor());
        view(dialog, R.id.downloadView).requestFocus();
        assertEquals(Color.WHITE, favourite.getCurrentTextColor());
        assertEquals(Color.BLACK, view(dialog, R.id.downloadView).getCurrentTextColor());

        // The click closes the dialog and stores the picture; the stored row keeps the resolution.
        favourite.performClick();
        await(() -> !dialog.isShowing());
        awaitOffMain(() -> dao.getImageById(first.getId()) != null);
        assertEquals(first.getResolution(), offMain(() -> dao.getImageById(first.getId())).getResolution());
    }

    @Test
    public void removingAFavouriteReloadsTheFavouritesList() throws Exception {
        offMain(() -> {
            dao.insertImage(ImageDaoTest.info("a", "800x600", null));
            return null;
        });
        GalleryActivity activity = start("local_favorites", 1);
        DetailDialog dialog = openDetail(activity);
        // With the row present, the button offers removal, a label different from the save one
        // above.
        assertEquals("取消收藏", view(dialog, R.id.favoriteView).getText().toString());
        view(dialog, R.id.favoriteView).performClick();
        // the row is gone before the dialog's dismissal reaches the screen
        awaitOffMain(() -> dao.getImageById("a") == null);
        // The empty list and the EMPTY message come from the refresh that the dismiss listener
        // starts for the favourites sorting; that listener also leaves isLoading false.
        await(() -> activity.getAdapter().getItemCount() == 0 && "没有图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GalleryModel.Companion.isLoading());
    }

    @Test
    public void downloadSavesThePictureWithThePermission() throws Exception {
        GalleryActivity activity = start("toplist", 24);
        ImageInfo first = activity.getAdapter().getItems().get(0);
        openDetail(activity);
        view((DetailDialog) ShadowDialog.getLatestDialog(), R.id.downloadView).performClick();
        // Without the permission, the click toasts at once and asks the activity for
        // WRITE_EXTERNAL_STORAGE.
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fresh dialog is opened for the second click, and it is the one looked up next.
        openDetail(activity);
        view((DetailDialog) ShadowDialog.getLatestDialog(), R.id.downloadView).performClick();
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        System.gc(); // Picasso holds a target only weakly: the download must still report
        await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        List<ContentValues> inserted = shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                .map(s -> s.getContentValues()).collect(Collectors.toList());
        // Only inserts into the external images table count, so other provider writes do not
        // affect the single-row check.
        assertEquals(1, inserted.size());
        assertEquals(first.getId(), inserted.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/png", inserted.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }
}
