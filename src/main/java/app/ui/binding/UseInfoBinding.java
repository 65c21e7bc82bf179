/*
 * Binds a user-info screen with name, sex and age rows under a title. mapBindings fills nine
 * slots: the ScrollView root in slot 0, and the remaining views found by id. The constructor casts
 * these into the base class's argument order and stores the root as scrollRoot. The dirty flag is
 * the only state that changes, set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

/**
 * Binding with no observable fields. The local field count is 0 and onFieldChange() rejects every change.
 */
public class UseInfoBinding extends UseInfoBaseBinding  {

    public static final SparseIntArray VIEW_IDS;

    static
    {
        // Slots 1 to 8 of the nine passed to ViewDataBinding.mapBindings. Slot 0 is the ScrollView kept as
        // scrollRoot.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.more_setting_title, 1);
        VIEW_IDS.put(R.id.btn_use_info_name, 2);
        VIEW_IDS.put(R.id.name_start, 3);
        VIEW_IDS.put(R.id.use_info_name, 4);
        VIEW_IDS.put(R.id.btn_use_info_sex, 5);
        VIEW_IDS.put(R.id.use_info_sex, 6);
        VIEW_IDS.put(R.id.btn_use_info_age, 7);
        VIEW_IDS.put(R.id.use_info_age, 8);
    }
    /**
     * Every bit starts set until the constructor's invalidateAll replaces this with 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ScrollView scrollRoot;

    public UseInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 9 covers slot 0 for the root plus slots 1 to 8 from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
    private UseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, which is slots 7, 2, 5, 1, 3, 8, 4 and 6,
        // not slot order. Slot 3 is cast to a Guideline.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        // The root was found by its tag, which is cleared once the view is stored.
        this.scrollRoot.setTag(null);
        // Tagging the root with this binding lets the library find it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. executeBindings() clears it without updating any view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
