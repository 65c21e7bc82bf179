/*
 * Concrete rule-screen binding. mapBindings walks the root into a six-slot array, and the private
 * constructor hands those slots to the base class. A single dirty flag then drives rebinds.
 * invalidateAll sets the flag and requests a rebind. executeBindings clears it and forwards the
 * pass to the error stub's binding once the stub has been inflated. No fields are observed, so
 * apart from its starting value only invalidateAll marks work pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class ActivitySafeRuleBindingImpl extends ActivitySafeRuleBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    static {
        // Ids are numbered in layout order, not parameter order, and the constructor passes slots
        // 1, 2, 4, 5, 3.
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.nc_room_bg, 2);
        sViewsWithIds.put(R.id.tv_heat_rule_title, 3);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
        sViewsWithIds.put(R.id.tv_heat_rule, 5);
    }

    public ActivitySafeRuleBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // 6 slots: the root at 0 plus ids 1 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySafeRuleBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , new ViewStubProxy((android.view.ViewStub) bindings[4])
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag. The keyed dataBinding tag set below is what holds this
        // binding.
        this.mboundView0.setTag(null);
        // Set after super returns, since networkErrorStub is assigned only inside the superclass
        // constructor.
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, after every field and tag is in place, so the rebind it requests sees a fully
        // built binding.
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

    /**
     * Returns false for every change, and with a local field count of 0 there is nothing to
     * observe.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding returns null until the stub is inflated, so before then a pass only clears
        // the flag.
        ViewDataBinding networkErrorStubbinding = this.networkErrorStub.getBinding();
        if (networkErrorStubbinding != null) {
            executeBindingsOn(networkErrorStubbinding);
        }
    }
}
