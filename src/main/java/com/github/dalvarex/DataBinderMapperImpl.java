/*
 * Resolves this app's layouts to their binding classes for Android data binding. LAYOUT_IDS turns
 * a layout resource id into a small local index, and that index picks a branch in getDataBinder.
 * Each branch checks the root view's tag against the expected "layout/<name>_0" string before
 * building the binding. getLayoutId runs the reverse direction, from tag to resource id, and
 * convertBrIdToString gives names for variable ids. collectDependencies adds the base adapters
 * mapper so that its layouts can be resolved too.
 */
package com.github.dalvarex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.dalvarex.databinding.DialogDetailBinding;
import com.github.dalvarex.databinding.DialogExitBinding;
import com.github.dalvarex.databinding.FragmentGalleryBinding;
import com.github.dalvarex.databinding.FragmentSearchBinding;
import com.github.dalvarex.databinding.RvItemGalleryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * "not one of these layouts".
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(5);

    static {
        LAYOUT_IDS.put(R.layout.dialog_detail, 1);
        LAYOUT_IDS.put(R.layout.dialog_exit, 2);
        LAYOUT_IDS.put(R.layout.fragment_gallery, 3);
        LAYOUT_IDS.put(R.layout.fragment_search, 4);
        LAYOUT_IDS.put(R.layout.rv_item_gallery, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_gallery maps to 3, which picks the FragmentGalleryBinding
        // branch; an unknown id gives 0 and falls through to return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout whose root view has no tag throws rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only this exact tag string is accepted; any other tag on a known layout
                    // throws IllegalArgumentException.
                    if ("layout/dialog_detail_0".equals(tag)) {
                        return new DialogDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_detail is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/dialog_exit_0".equals(tag)) {
                        return new DialogExitBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/fragment_gallery_0".equals(tag)) {
                        return new FragmentGalleryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/rv_item_gallery_0".equals(tag)) {
                        return new RvItemGalleryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for rv_item_gallery is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and any tag missing from the table both give 0, the same "no layout" value that
        // LAYOUT_IDS uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 and 1 give null, since SparseArray.get returns null for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Nested holder, so the table is built only when convertBrIdToString first touches it. Id 1 is
     * the imageInfo variable that RvItemGalleryBinding.setVariable accepts.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "imageInfo");
        }
    }

    /**
     * Each tag here must match the string checked for the same layout in getDataBinder, and each
     * layout must be in LAYOUT_IDS.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/dialog_detail_0", R.layout.dialog_detail);
            sKeys.put("layout/dialog_exit_0", R.layout.dialog_exit);
            sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/rv_item_gallery_0", R.layout.rv_item_gallery);
        }
    }
}
