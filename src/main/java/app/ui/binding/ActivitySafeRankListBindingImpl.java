/*
 * Binds a layout with two tab labels, an image and a swipe view pager. The constructor maps the
 * inflated root once into a five-slot array, hands four slots to the base binding and keeps the
 * root ConstraintLayout itself. No variables or observed fields exist, so the dirty flag only
 * records that a rebind was requested, and executeBindings() just clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class ActivitySafeRankListBindingImpl extends SwipeViewPagerBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 has no entry because it is left
     * for the root view.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tab_global, 1);
        sViewsWithIds.put(R.id.tv_tab_daily, 2);
        sViewsWithIds.put(R.id.learn_rule, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    /**
     * Starts with all bits set; invalidateAll() in the constructor narrows it to 0x1, and any
     * nonzero value makes hasPendingBindings() report work.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySafeRankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must be one more than the highest slot, 4, the view pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySafeRankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (com.miroria.wearkid.ui.widget.SwipeInterceptViewPager) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root under the library's dataBinding id lets this binding be found again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
