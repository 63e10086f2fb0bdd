/*
 * Base binding for the gallery screen. It exposes the loading image view and the recycler view as
 * public final fields, set once by the constructor; FragmentGalleryBinding supplies them from its
 * bindings array.
 */
package com.github.dalvarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.view.LoadingImageView;
import com.github.dalvarex.view.TvRecyclerView;

public abstract class GalleryBaseBinding extends ViewDataBinding {
    public final LoadingImageView loadingImageView;
    public final TvRecyclerView recyclerView;

    protected GalleryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoadingImageView loadingImageView, TvRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingImageView = loadingImageView;
        this.recyclerView = recyclerView;
    }

}
