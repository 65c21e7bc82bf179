/*
 * Binds the wish screen layout. mapBindings fills sixteen slots from the root, and the private
 * constructor casts them into WishBinding in its parameter order and wraps the ViewStub at slot 15
 * in a ViewStubProxy. It then tags the root and calls invalidateAll(), which sets the dirty flag
 * to 1. executeBindings() clears the flag and also runs the network error layout's binding once
 * the stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class WishBindingImpl extends WishBinding {
    /**
     * Gives ids slots 1 to 15. For example, cl_wish_pool goes to slot 11, which the constructor
     * passes second as clWishPool, and iv_bg_top goes to slot 2, passed as ivBgTop.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.iv_bg_top, 2);
        sViewsWithIds.put(R.id.iv_bg_bot, 3);
        sViewsWithIds.put(R.id.sv_wrapper, 4);
        sViewsWithIds.put(R.id.iv_add_wish, 5);
        sViewsWithIds.put(R.id.tv_add_wish, 6);
        sViewsWithIds.put(R.id.wpv, 7);
        sViewsWithIds.put(R.id.tv_clock_in, 8);
        sViewsWithIds.put(R.id.cl_wish_list, 9);
        sViewsWithIds.put(R.id.iv_icon, 10);
        sViewsWithIds.put(R.id.cl_wish_pool, 11);
        sViewsWithIds.put(R.id.iv_icon_pool, 12);
        sViewsWithIds.put(R.id.cl_wish_rule, 13);
        sViewsWithIds.put(R.id.iv_icon_rule, 14);
        sViewsWithIds.put(R.id.network_error_view_stub, 15);
    }

    public WishBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Sixteen slots: slot 0 for the root ConstraintLayout and 15 for the ids, so the highest
        // index, 15, still fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private WishBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The ViewStub at slot 15 is turned into a new ViewStubProxy before it is passed. Every other
        // slot is a plain cast, in WishBinding's parameter order.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.view.View) bindings[1]
        , new ViewStubProxy((android.view.ViewStub) bindings[15])
        , (android.widget.ScrollView) bindings[4], (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (com.miroria.wearkid.ui.widget.WishProgressView) bindings[7]
        );
        // Slot 0, the root, was passed as rootLayout, so its tag is cleared through that field.
        this.rootLayout.setTag(null);
        // Sets the stub's mContainingBinding field to this binding. This happens after super, so networkErrorStub
        // is already assigned.
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the stub is linked and the root tagged, so the requested rebind finds the
        // binding complete.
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
        // Only this binding's own flag is read; a pending nested stub binding does not count here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields are registered, since the local field count is 0, so false is
        // returned for any change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs outside the synchronized block. The stub's binding may be null, and is then
        // skipped.
        ViewDataBinding networkErrorStubbinding = this.networkErrorStub.getBinding();
        if (networkErrorStubbinding != null) {
            executeBindingsOn(networkErrorStubbinding);
        }
    }
}
