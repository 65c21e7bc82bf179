/*
 * Binds a recycler page layout through IpwallActivityBinding. mapBindings fills five slots from a
 * RelativeLayout root, and the constructor casts the loading view, list and title, wraps slot 4's
 * ViewStub in a ViewStubProxy and links it back to this binding. invalidateAll() sets the dirty
 * flag and requests a rebind. executeBindings() clears the flag and then runs the network error
 * binding if that stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class RecyclerPageBindingImpl extends IpwallActivityBinding {
    /**
     * Gives loading_layout slot 1, tv_title slot 2, recycler_view slot 3 and
     * network_error_view_stub slot 4, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
    }

    public RecyclerPageBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecyclerPageBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1]
        , new ViewStubProxy((android.view.ViewStub) bindings[4])
        , (com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must follow super, where networkErrorStub is assigned; it links the stub's future
        // binding to this one.
        this.networkErrorStub.setContainingBinding(this);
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
        // Returns false, as no field is observed when the local field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Reads the stub outside the lock. The stub's binding may be null, and then no nested binding is touched.
        ViewDataBinding networkErrorStubbinding = this.networkErrorStub.getBinding();
        if (networkErrorStubbinding != null) {
            executeBindingsOn(networkErrorStubbinding);
        }
    }
}
