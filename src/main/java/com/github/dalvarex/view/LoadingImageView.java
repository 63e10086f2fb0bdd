/*
 * A FrameLayout adding no behaviour; its two-argument constructor is the one layout inflation
 * calls, so layouts can declare it.
 */
package com.github.dalvarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of a list screen (fragment_gallery's root), holding the list. */
public class LoadingImageView extends FrameLayout {
    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
