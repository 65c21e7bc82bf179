/*
 * Binds the all-category list layout. The constructor takes five mapped views and hands the root
 * RelativeLayout (slot 0), title, loading view, network-error stub proxy and recycler view to
 * BottomListBinding. It then links the stub proxy back to this binding. Nothing is observed, so
 * the single dirty bit only marks a pending rebind, and executeBindings() clears it and runs the
 * network-error stub's binding if the stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public class AllCategoryBinding extends BottomListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.all_category_title, 2);
        sViewsWithIds.put(R.id.rv_all_category, 3);
        // Slot 0, the root layout, is absent from this table; the size of 5 passed to mapBindings
        // covers slots 0 to 4.
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
    }
    public long mDirtyFlags = -1L;

    public AllCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AllCategoryBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (View) bindings[1]
                , new ViewStubProxy((ViewStub) bindings[4])
                , (BottomSpaceRecyclerView) bindings[3]
                );
        // rootLayout is the field the base class stored from slot 0, so its tag can only be
        // cleared after super() returns.
        this.rootLayout.setTag(null);
        // Links the proxy back to this binding through setContainingBinding before the first invalidateAll() call.
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() for later instead of running it in place.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the stub's binding exists only once the stub has been inflated
        ViewDataBinding stubBinding = this.networkErrorStub.getBinding();
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }
}
