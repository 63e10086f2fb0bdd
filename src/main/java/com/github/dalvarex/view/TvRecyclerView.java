/*
 * A plain RecyclerView subclass with only the constructor layout inflation needs; it adds no
 * behaviour.
 */
package com.github.dalvarex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of a screen driven by a TV remote. */
public class TvRecyclerView extends RecyclerView {
    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
