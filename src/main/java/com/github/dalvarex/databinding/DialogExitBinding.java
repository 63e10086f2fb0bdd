/*
 * Binding for the exit dialog. mapBindings fills six slots: the root in slot 0, and title,
 * message, container, confirm and cancel in slots 1–5 as VIEWS_WITH_IDS lists. Since the base
 * class stores none of them, only the root LinearLayout is kept here. Binding is flag bookkeeping
 * alone: invalidateAll sets a dirty bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.github.dalvarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.R;

public class DialogExitBinding extends DialogExitBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to a slot; slot 0 is kept for the root, so the array size passed to
     * mapBindings is 6.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title, 1);
        VIEWS_WITH_IDS.put(R.id.message, 2);
        VIEWS_WITH_IDS.put(R.id.filter_dialog_container, 3);
        VIEWS_WITH_IDS.put(R.id.confirm_view, 4);
        VIEWS_WITH_IDS.put(R.id.cancel_view, 5);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so bindings read as pending even before invalidateAll.
     */
    private long dirtyFlags = -1;

    public DialogExitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * The casts run in reverse slot order: cancel, in slot 5, goes first and title, in slot 1,
     * goes last, to match the base constructor's parameter order.
     */
    private DialogExitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout tag checked by DataBinderMapperImpl before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
