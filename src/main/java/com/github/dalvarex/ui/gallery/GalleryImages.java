/*
 * Static-only holder of rv_item_gallery's picture loader; every load goes through Picasso's shared
 * instance.
 */
package com.github.dalvarex.ui.gallery;

import android.widget.ImageView;

import com.github.dalvarex.bean.ImageInfo;
import com.github.dalvarex.bean.Thumbs;
import com.squareup.picasso.Picasso;

/** Binding adapter of rv_item_gallery's picture. */
public final class GalleryImages {

    private GalleryImages() {
    }

    /** Loads the picture's large thumbnail into the view; no picture or thumbnail clears it. */
    public static void loadImage(ImageView view, ImageInfo imageInfo) {
        Thumbs thumbs = imageInfo == null ? null : imageInfo.getThumbs();
        // Both null checks end in one null path, so a missing picture and missing thumbs take the
        // same Picasso route.
        Picasso.get().load(thumbs == null ? null : thumbs.getLarge()).into(view);
    }
}
