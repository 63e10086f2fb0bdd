/*
 * Base binding for the detail dialog that keeps the download, favorite and message text views in
 * public final fields. The container LinearLayout passed to the constructor is not stored.
 */
package com.github.dalvarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDetailBaseBinding extends ViewDataBinding {
    public final TextView downloadView;
    public final TextView favoriteView;
    public final TextView message;

    protected DialogDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView downloadView, TextView favoriteView, LinearLayout filterDialogContainer
            , TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadView = downloadView;
        this.favoriteView = favoriteView;
        this.message = message;
    }
}
