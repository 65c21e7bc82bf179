/*
 * Concrete binding for the recycler-with-loading layout, which can have several root views. The
 * public constructor lets mapBindings collect two tagged views from all roots with no include or
 * id tables. The private constructor casts slot 0 to the recycler and slot 1 to the loading view,
 * clears their tags and marks the binding dirty. It observes no fields, so executeBindings only
 * clears the dirty flags.
 */
package f.j.a.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.LoadingView;

public class RecyclerLoadingBindingImpl extends RecyclerLoadingBinding {

    public long mDirtyFlags = -1L;

    public RecyclerLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null,null));
    }

    /**
     * roots[0] becomes the binding's root view, so the array must have at least one entry.
     */
    private RecyclerLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (BottomSpaceRecyclerView) bindings[0]
                , (LoadingView) bindings[1]
        );
        this.recycler.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction only 1 and 0 are used: invalidateAll() sets 1, executeBindings() clears it, and hasPendingBindings() is true
            // while it is nonzero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
