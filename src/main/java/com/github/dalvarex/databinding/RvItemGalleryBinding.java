/*
 * Binds one gallery item to an ImageInfo using two dirty bits: 0x1 is set by setImageInfo and 0x2
 * by invalidateAll. executeBindings takes and clears the flags under the lock. If either bit was
 * set, it loads the image through GalleryImages.loadImage and shows the resolution text.
 * setVariable sends variable id 1 to setImageInfo and rejects every other id.
 */
package com.github.dalvarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.dalvarex.bean.ImageInfo;
import com.github.dalvarex.ui.gallery.GalleryImages;

public class RvItemGalleryBinding extends RvItemGalleryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * No views are found by id; the three slots are slot 0 (the root layout), slot 1 (the image
     * view) and slot 2 (the resolution text).
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long dirtyFlags = -1;

    public RvItemGalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private RvItemGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.resolutionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and clearing them under one lock means a setImageInfo call during
        // binding sets a new bit and causes another pass, rather than being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        ImageInfo imageInfo = this.imageInfo;
        String imageInfoResolution = null;

        // Example: invalidateAll leaves 0x2, and a later setImageInfo makes it 0x3; masking with
        // 0x3 catches either bit, so both paths rebind.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // A null imageInfo leaves the resolution null, so the text is cleared and loadImage
            // receives null.
            if (imageInfo != null) {
                // read imageInfo.resolution
                imageInfoResolution = imageInfo.getResolution();
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            GalleryImages.loadImage(this.imageView, imageInfo);
            TextViewBindingAdapter.setText(this.resolutionView, imageInfoResolution);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 1 is the imageInfo id in DataBinderMapperImpl's BR table.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; passing any other type under that id fails on the cast. Other ids
        // return false, telling the caller the variable is not part of this binding.
        if (1 == variableId) {
            setImageInfo((ImageInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
