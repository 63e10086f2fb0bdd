/*
 * Base binding for the exit dialog. Its constructor takes the cancel, confirm, container, message
 * and title views but keeps none of them, passing on only the component, root and field count.
 */
package com.github.dalvarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogExitBaseBinding extends ViewDataBinding {

    protected DialogExitBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cancelView, TextView confirmView, LinearLayout filterDialogContainer
            , TextView message, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
