/*
 * Binds a skin selection layout made of a tab layout, a tab background view and a
 * swipe-intercepting view pager. The constructor maps four slots, passes slots 3, 2 and 1 to
 * SkinPagerBinding in that order, and keeps the root ConstraintLayout. Nothing is observed, so
 * invalidateAll() sets the single dirty bit and requests a rebind, and executeBindings() only
 * clears that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.skin.SkinSelectTabLayout;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public class SkinTabBinding extends SkinPagerBinding {

    /**
     * Slot 0, the root layout, is not in this table; the size of 4 given to mapBindings covers
     * slots 0 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.view_background_tab, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
    }
    /**
     * All bits start set, so hasPendingBindings() is true until the first executeBindings().
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public SkinTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SkinTabBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (SkinSelectTabLayout) bindings[3]
                , (View) bindings[2]
                , (SwipeInterceptViewPager) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() rather than calling it directly.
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
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Always false, since the constructor declares zero local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
