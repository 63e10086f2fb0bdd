/*
 * Binding for the detail dialog. The public constructor has mapBindings gather five views into an
 * array: slot 0 is the root, and slots 1–4 follow VIEWS_WITH_IDS. Those slots are then passed to
 * the base class in its parameter order. No variables are stored, so binding is only flag
 * bookkeeping: invalidateAll sets a dirty bit and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.github.dalvarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.R;

public class DialogDetailBinding extends DialogDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.message, 1);
        VIEWS_WITH_IDS.put(R.id.filter_dialog_container, 2);
        VIEWS_WITH_IDS.put(R.id.favoriteView, 3);
        VIEWS_WITH_IDS.put(R.id.downloadView, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings already reports true before invalidateAll
     * runs.
     */
    private long dirtyFlags = -1;

    public DialogDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * The slot order is not the parameter order: downloadView is slot 4 and message is slot 1, so
     * each cast must follow VIEWS_WITH_IDS.
     */
    private DialogDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout tag that DataBinderMapperImpl checked, and
        // setRootTag then attaches this binding to the root view.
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
