/*
 * Binds a note header card layout that has no variables. mapBindings fills six slots: slot 0 is
 * the tagged ConstraintLayout root kept as rootLayout, and slots 1 to 5 are views found by id. The
 * constructor casts these into the base class's argument order. invalidateAll and executeBindings
 * only set and clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class NoteHeadBinding extends ItemCardBaseBinding  {

    public static final SparseIntArray VIEW_IDS;

    static
    {
        // Slots 1 to 5. Any slot of 6 or above would need a larger count in ViewDataBinding.mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_note_square, 1);
        VIEW_IDS.put(R.id.tv_note_number, 2);
        VIEW_IDS.put(R.id.iv_backpack, 3);
        VIEW_IDS.put(R.id.note_head_top, 4);
        VIEW_IDS.put(R.id.note_head_broadcast, 5);
    }
    /**
     * Every bit starts set until the constructor's invalidateAll replaces this with 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NoteHeadBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot in VIEW_IDS, leaving slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private NoteHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, which is slots 3, 5, 4, 2 and 1, not slot
        // order. A local field count of 0 matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[5]
            , (android.view.View) bindings[4]
            , (com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Slot 0 was located by its tag, which is cleared once the view is stored.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variable to bind, the pass only resets the flags, and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
