/*
 * Binds a ConstraintLayout root that holds a loading view, a title, a RecyclerView and one
 * ViewStub to the superclass constructor's parameters. Views are mapped into 5 slots, and the stub
 * is wrapped in a ViewStubProxy that is linked back to this binding. A synchronized dirty-flag
 * word drives invalidateAll, hasPendingBindings and executeBindings. executeBindings also runs the
 * stub's binding once that binding exists.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class BarrageBubbleListBinding extends ListHeaderBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.tv_barrage_bubble_title, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        sViewsWithIds.put(R.id.rv_barrage_bubble, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BarrageBubbleListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus the mapped indices 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private BarrageBubbleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub at slot 3 is wrapped in a new ViewStubProxy, not cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The stub field is assigned by the superclass, so this link must come after super().
        this.stub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked, not the stub binding's pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // The stub's binding may be null; then executeBindings() only clears the flags.
        ViewDataBinding stubBinding = this.stub.getBinding();
        if (stubBinding != null) {
            // Flushes the inflated stub layout's bindings in the same pass as this one.
            executeBindingsOn(stubBinding);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
