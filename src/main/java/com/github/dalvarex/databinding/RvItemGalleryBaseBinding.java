/*
 * Base binding for one gallery list item. It exposes the image view, root layout and resolution
 * text view, and holds the ImageInfo variable, which subclasses set through setImageInfo and read
 * when binding.
 */
package com.github.dalvarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.bean.ImageInfo;

public abstract class RvItemGalleryBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    public final TextView resolutionView;
    /**
     * Protected so that the subclass's executeBindings can read the latest value; null until
     * setImageInfo is called.
     */
    protected ImageInfo imageInfo;

    protected RvItemGalleryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, LinearLayout rootLayout, TextView resolutionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.resolutionView = resolutionView;
    }

    public abstract void setImageInfo(ImageInfo imageInfo);
}
