/*
 * Binding for the gallery fragment, where the layout root is itself the LoadingImageView in slot 0
 * and the recycler view is in slot 1. Both are handed to GalleryBaseBinding, which keeps them as
 * public fields. Binding is flag bookkeeping alone: invalidateAll sets a dirty bit and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.github.dalvarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.R;
import com.github.dalvarex.view.LoadingImageView;
import com.github.dalvarex.view.TvRecyclerView;

public class FragmentGalleryBinding extends GalleryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Only the recycler view is found by id; slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.recycler_view, 1);
    }

    /**
     * Starts at -1 (all bits set), so bindings read as pending even before invalidateAll.
     */
    private long dirtyFlags = -1;

    public FragmentGalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoadingImageView) bindings[0]
                , (TvRecyclerView) bindings[1]
        );
        // Because the root is the LoadingImageView, clearing its tag removes the layout tag before
        // setRootTag attaches this binding.
        this.loadingImageView.setTag(null);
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
