/*
 * Binds the home layout through the HomeTabBinding superclass: a RelativeLayout root holding a
 * SwipeInterceptViewPager and a HomeTabIndicatorLayout. The constructor chain maps the views, tags
 * the root and calls invalidateAll(), which sets the dirty flag and requests a rebind.
 * executeBindings() later clears the flag, so hasPendingBindings() turns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class HomeBindingImpl extends HomeTabBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.home_view_pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
    }

    public HomeBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 for the RelativeLayout root, 1 for the view pager and 2 for the tab
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.miroria.wearkid.ui.widget.SwipeInterceptViewPager) bindings[1]
            , (com.miroria.wearkid.ui.widget.HomeTabIndicatorLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every change, because with 0 local fields nothing is observed, so
        // nothing can need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
