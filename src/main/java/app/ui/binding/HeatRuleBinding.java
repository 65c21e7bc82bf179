/*
 * Binds the heat rule layout. mapBindings fills six slots; the ViewStub in slot 4 is wrapped in a
 * ViewStubProxy, and the other views go to BaseHeatRuleBinding. After the stub is inflated, this
 * binding drives the stub's own binding: executeBindings clears the single pending bit and then
 * passes the stub binding to executeBindingsOn.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class HeatRuleBinding extends BaseHeatRuleBinding {
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.nc_room_bg, 2);
        sViewsWithIds.put(R.id.tv_heat_rule_title, 3);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
        sViewsWithIds.put(R.id.tv_heat_rule, 5);
    }

    public HeatRuleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HeatRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The raw ViewStub from slot 4 is wrapped here, so the base class only ever receives the
        // proxy.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[4])
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering this as the containing binding lets the proxy bind the stub's layout when it
        // inflates and link that binding to this one.
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // The stub's binding only exists once the stub has been inflated.
        ViewDataBinding stubBinding = this.networkErrorStub.getBinding();
        if (stubBinding != null) {
            // Runs the stub binding's pending work in the same pass, so its views update together
            // with this layout's.
            executeBindingsOn(stubBinding);
        }
    }
}
