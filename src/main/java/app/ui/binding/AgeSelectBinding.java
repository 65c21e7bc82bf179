/*
 * Binds a layout whose root is a ConstraintLayout, holding nine id-tagged views (a title, a skip
 * view, a confirm button, and two NumberPickers, each with a top and a bottom color view), to the
 * superclass constructor's view parameters. The public constructor maps the view tree into a
 * 10-slot array, and the private one hands slots 1–9 on in the superclass's own order. One
 * dirty-flag word, guarded by synchronized(this), is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class AgeSelectBinding extends ActivityUserUpdateAgeBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which has
     * no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.age_select_title, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
        sViewsWithIds.put(R.id.btn_setting_select_confirm, 3);
        sViewsWithIds.put(R.id.year_picker, 4);
        sViewsWithIds.put(R.id.year_picker_color_top, 5);
        sViewsWithIds.put(R.id.year_picker_color_bottom, 6);
        sViewsWithIds.put(R.id.month_picker, 7);
        sViewsWithIds.put(R.id.month_picker_color_top, 8);
        sViewsWithIds.put(R.id.month_picker_color_bottom, 9);
    }
    /**
     * Holds -1 until the constructor's invalidateAll() call sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AgeSelectBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 10 is one more than the largest index, 9, in sViewsWithIds, so every mapped
        // view has a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private AgeSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Slots are picked out of order to match the
        // superclass parameters, so a wrong index casts the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.miroria.wearkid.ui.widget.numberpicker.NumberPicker) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView) bindings[2]
            , (com.miroria.wearkid.ui.widget.numberpicker.NumberPicker) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the data-binding tag id, so the binding can be
        // found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, so the flag and the rebind request apply to a fully built binding.
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This shares invalidateAll's lock, so an invalidate that lands after this reset
            // leaves the flag set and stays pending.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
