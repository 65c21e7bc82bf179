/*
 * Binds a ConstraintLayout root holding thirteen id-tagged views (a skip view, sex and age rows
 * each with a title, two ImageButtons and a TextSwitcher, a complete button and a loading view) to
 * the superclass constructor's parameters. The public constructor maps the tree into 14 slots, and
 * the private one passes slots 1–13 in the superclass's order. A single dirty-flag word, guarded
 * by synchronized(this), is shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class UserInfoSetupBinding extends ExchangeDetailBaseBinding {

    /**
     * Indices 1 to 13; slot 0 is the root layout, which has no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_skip, 1);
        sViewsWithIds.put(R.id.info_ll_2, 2);
        sViewsWithIds.put(R.id.tv_sex_title, 3);
        sViewsWithIds.put(R.id.info_pro_sex, 4);
        sViewsWithIds.put(R.id.info_sex, 5);
        sViewsWithIds.put(R.id.info_next_sex, 6);
        sViewsWithIds.put(R.id.info_ll_3, 7);
        sViewsWithIds.put(R.id.tv_age_title, 8);
        sViewsWithIds.put(R.id.info_pro_age, 9);
        sViewsWithIds.put(R.id.info_age, 10);
        sViewsWithIds.put(R.id.info_next_age, 11);
        sViewsWithIds.put(R.id.info_complete, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserInfoSetupBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the largest index, 13, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private UserInfoSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, slot 10
        // (info_age) comes first, and slot 1 (tv_skip) comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextSwitcher) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextSwitcher) bindings[5]
            , (com.miroria.wearkid.ui.widget.LoadingView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView) bindings[1]
        );
        // The root view sits in slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root only after every field is assigned.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag and asks for the first bind pass.
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // -1 and 0x1 both count as pending; only executeBindings brings the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock, so an invalidateAll that arrives afterwards leaves the
            // binding pending.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing but invalidateAll() can mark this binding dirty.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
