/*
 * Base binding for the search screen. Its constructor takes the loading, recycler and search views
 * but stores none of them, passing on only the component, root and field count.
 */
package com.github.dalvarex.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.view.LoadingImageView;
import com.github.dalvarex.view.TvRecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {

    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoadingImageView loadingImageView, TvRecyclerView recyclerView, EditText searchView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
