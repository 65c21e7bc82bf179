/*
 * Binds a ConstraintLayout root holding ten id-tagged views (background views, title, rank, start,
 * time hint, time, word count and others) to the superclass constructor's parameters. The public
 * constructor maps the tree into 11 slots, and the private one passes slots 1–10 in the
 * superclass's order. One synchronized dirty-flag word is the only state: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings tests it. No field is
 * observed, so onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class CompetitionResultBinding extends TextFieldsBinding {

    /**
     * Indices 1 to 10 point into the bindings array. Slot 0 is the root, which has no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nc_room_bg, 1);
        sViewsWithIds.put(R.id.nc_title, 2);
        sViewsWithIds.put(R.id.nc_rank, 3);
        sViewsWithIds.put(R.id.nc_start, 4);
        sViewsWithIds.put(R.id.success_num_bg, 5);
        sViewsWithIds.put(R.id.nc_class_time_hint, 6);
        sViewsWithIds.put(R.id.nc_class_time, 7);
        sViewsWithIds.put(R.id.fail_num_bg, 8);
        sViewsWithIds.put(R.id.iv_competition_looser, 9);
        sViewsWithIds.put(R.id.nc_word_count, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CompetitionResultBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the largest index (10) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private CompetitionResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: its first argument is slot 8 and its last
        // is slot 5. Each cast must match the view type at that slot.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging comes after every field is set, so code that looks the binding up from the root
        // sees it complete.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // The initial -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing flags is all executeBindings() does here; there are no children to forward to.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super() is 0, so there is nothing to react to.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
