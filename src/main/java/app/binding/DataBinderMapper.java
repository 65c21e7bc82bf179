/*
 * Hooks into the data binding runtime as an app-level mapper whose lookup tables start empty. Both
 * getDataBinder overloads return null unless they throw, and getLayoutId returns 0 for any tag
 * that is not in LayoutIds. collectDependencies gives the runtime one more mapper to consult. The
 * tag checks only run for layout ids that viewTypes maps to a positive value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    /**
     * Maps a layout id to a code. SparseIntArray.get returns 0 for a missing key, so an unmapped
     * id skips the tag check below.
     */
    public static final SparseIntArray viewTypes;

    static {
        viewTypes = new SparseIntArray(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        final int localizedLayoutId = viewTypes.get(layoutId);
        if (localizedLayoutId > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<>(1);
        // The runtime also consults this library mapper for layouts this class does not bind.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Null or empty input returns null before views[0] is read, so no index error can occur.
        if (views == null || views.length == 0) {
            return null;
        }
        final int localizedLayoutId = viewTypes.get(layoutId);
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }


    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if (tag == null) {
            return 0;
        }
        Integer result = LayoutIds.layoutIds.get(tag);
        // Unboxes only when a value was found, so a missing tag returns 0 rather than failing on a
        // null Integer.
        return result != null ? result.intValue() : 0;
    }

    // runtime layout ids
    public static class LayoutIds {
        /**
         * Tag-to-id table read by getLayoutId. It is created with no entries.
         */
        public static final HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap(0);
        }
    }

}
