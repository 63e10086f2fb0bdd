/*
 * Inflates each layout through DataBindingUtil and checks the binding class, its id fields and the
 * root each binding returns. It then drives DataBinderMapperImpl directly by tag and BR id.
 * Passing no parent to inflate keeps every view detached.
 */
package com.github.dalvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.databinding.DialogDetailBinding;
import com.github.dalvarex.databinding.DialogExitBinding;
import com.github.dalvarex.databinding.FragmentGalleryBinding;
import com.github.dalvarex.databinding.FragmentSearchBinding;
import com.github.dalvarex.databinding.RvItemGalleryBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each layout inflates to its binding through the registered mappers. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /**
     * The binding type is inferred from the assignment, so a wrong target type fails with a
     * ClassCastException at the caller.
     */
    private <T extends ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @Test
    public void layoutsInflateToTheirBindings() {
        DialogDetailBinding detail = inflate(R.layout.dialog_detail);
        assertEquals(R.id.favoriteView, detail.favoriteView.getId());
        assertEquals(R.id.downloadView, detail.downloadView.getId());
        assertEquals(R.id.message, detail.message.getId());
        assertTrue(inflate(R.layout.dialog_exit) instanceof DialogExitBinding);
        assertTrue(inflate(R.layout.fragment_search) instanceof FragmentSearchBinding);
        FragmentGalleryBinding gallery = inflate(R.layout.fragment_gallery);
        // fragment_gallery's root is the LoadingImageView, and the list sits directly inside it.
        assertSame(gallery.getRoot(), gallery.loadingImageView);
        assertSame(gallery.loadingImageView, gallery.recyclerView.getParent());

        RvItemGalleryBinding item = inflate(R.layout.rv_item_gallery);
        assertSame(item.getRoot(), item.rootLayout);
        item.setImageInfo(ImageDaoTest.info("a", "1920x1080", null));
        // executePendingBindings applies the new variable at once, so the text can be read on the
        // next line without waiting for a frame.
        item.executePendingBindings();
        assertEquals("1920x1080", item.resolutionView.getText().toString());
        assertNotNull(item.imageView);
    }

    @Test
    public void mapperKnowsTagsAndRefusesAWrongOne() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Tags take the form layout/<name>_0; a name the mapper does not know maps to 0.
        assertEquals(R.layout.rv_item_gallery, mapper.getLayoutId("layout/rv_item_gallery_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals("imageInfo", mapper.convertBrIdToString(1));
        LinearLayout view = new LinearLayout(RuntimeEnvironment.getApplication());
        // A view tagged for dialog_exit but asked for as dialog_detail is refused with
        // IllegalArgumentException; an untagged view fails with some RuntimeException.
        view.setTag("layout/dialog_exit_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.dialog_detail));
        view.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.dialog_detail));
    }
}
