/*
 * Turns a layout resource id and an inflated view, or an array of root views, into its generated
 * binding object. A lookup first converts the layout id to a small index; the view's tag is then
 * checked against the expected layout tag before the matching binding class is built. getLayoutId
 * maps tags back to layout ids, and collectDependencies adds the library mappers consulted
 * alongside this one.
 */
package app.resources2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.DataBinderMapper;
import f.j.a.binding.ImageBindingImpl;
import f.j.a.binding.MenuListBindingImpl;
import f.j.a.binding.RecyclerLoadingBindingImpl;
import app.text.AppUtils;
import androidx.databinding.DataBindingComponent;
import com.miroria.wearkid.pro.R;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    // Maps layout resource ids to the binding index used below.
    public static final SparseIntArray LAYOUT_IDS;

    /**
     * Keys here must match the tag strings compared in the two getDataBinder methods.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            // Capacity 3 matches the three entries; each key must equal the tag string checked in
            // the two getDataBinder methods.
            HashMap hashMap = new HashMap(3);
            layoutIdsByTag = hashMap;
            hashMap.put("layout/common_recycle_list_layout_0", R.layout.common_recycle_list_layout);
            layoutIdsByTag.put("layout/dialog_award_note_bg_0", R.layout.dialog_award_note_bg);
            layoutIdsByTag.put("layout/list_common_layout_0", R.layout.list_common_layout);
        }
    }

    /**
     * Returns two further mappers, the base adapters mapper first, which handle layouts this class
     * does not know.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new DataBinderMapper());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so the check below treats any layout
        // not listed as unhandled and returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A tagless view cannot be checked, so it throws instead of returning null; a wrong
            // tag throws IllegalArgumentException carrying the tag it received.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/common_recycle_list_layout_0".equals(tag)) {
                    return new MenuListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(AppUtils.concatObject("The tag for common_recycle_list_layout is invalid. Received: ", tag));
            } else if (localizedLayoutId == 2) {
                if ("layout/dialog_award_note_bg_0".equals(tag)) {
                    // For dialog_award_note_bg the single view is wrapped in a one-element array,
                    // while index 1 passes the view itself.
                    return new ImageBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(AppUtils.concatObject("The tag for dialog_award_note_bg is invalid. Received: ", tag));
            } else if (localizedLayoutId != 3) {
                return null;
            } else {
                if ("layout/list_common_layout_0".equals(tag)) {
                    return new RecyclerLoadingBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(AppUtils.concatObject("The tag for list_common_layout is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null; otherwise only the first root's tag is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 2) {
                if ("layout/dialog_award_note_bg_0".equals(tag)) {
                    return new ImageBindingImpl(bindingComponent, views);
                }
                throw new IllegalArgumentException(AppUtils.concatObject("The tag for dialog_award_note_bg is invalid. Received: ", tag));
            } else if (localizedLayoutId != 3) {
                return null;
            } else {
                if ("layout/list_common_layout_0".equals(tag)) {
                    return new RecyclerLoadingBindingImpl(bindingComponent, views);
                }
                throw new IllegalArgumentException(AppUtils.concatObject("The tag for list_common_layout is invalid. Received: ", tag));
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null or unknown tag; for example, "layout/list_common_layout_0" gives
     * R.layout.list_common_layout.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    static {
        // Runs when the class loads, before either getDataBinder can read LAYOUT_IDS; the indexes 1 to 3
        // must match the branches in both methods.
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        LAYOUT_IDS = sparseIntArray;
        sparseIntArray.put(R.layout.common_recycle_list_layout, 1);
        LAYOUT_IDS.put(R.layout.dialog_award_note_bg, 2);
        LAYOUT_IDS.put(R.layout.list_common_layout, 3);
    }
}
