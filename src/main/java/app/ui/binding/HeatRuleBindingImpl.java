/*
 * Builds the rules layout binding. mapBindings gathers five views by id, the stub in slot 3 is
 * wrapped in a ViewStubProxy, and the rest go to ActivityHeatRuleBinding, with slot 0 kept as the
 * root layout. executeBindings() clears the dirty flags and then runs the error layout's binding
 * only if the stub has been inflated. hasPendingBindings() checks only this binding's flags, not
 * the stub's binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.TitleTextView;

public class HeatRuleBindingImpl extends ActivityHeatRuleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.tv_heat_rule_title, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        // Slot 0 is left for the root, so the array passed to mapBindings has five slots.
        sViewsWithIds.put(R.id.tv_heat_rule, 4);
    }
    // views
    public final ConstraintLayout rootLayout;

    public HeatRuleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeatRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (TextView) bindings[4]
            , (TitleTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This must follow super(), which stores the proxy in networkErrorStub. It lets the proxy
        // bind the inflated error layout through this binding.
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // getBinding() stays null while the stub is not inflated, so until the error view exists
        // this pass only clears the flags.
        if (this.networkErrorStub.getBinding() != null) {
            executeBindingsOn(this.networkErrorStub.getBinding());
        }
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
     * Sets the flags to exactly 0x1, dropping any earlier bits, then calls requestRebind() outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
