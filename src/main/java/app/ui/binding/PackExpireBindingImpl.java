/*
 * Builds the pack-expiry binding. mapBindings fills four slots: the root at 0, and the loading
 * view, list and error stub at 1 to 3. The stub is wrapped in a ViewStubProxy before the super
 * constructor stores it. executeBindings() clears the dirty flags and then binds the error layout
 * only once the stub is inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;

public class PackExpireBindingImpl extends PackExpireBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The array is sized 4: the root takes slot 0 and these three ids take slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.rv_pack_expire_list, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
    }

    public PackExpireBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PackExpireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawPartConstraintLayout) bindings[0]
            , (View) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (RecyclerView) bindings[2]
            );
        // rootLayout comes from bindings[0] through the base constructor, and its plain tag is
        // cleared after mapping.
        this.rootLayout.setTag(null);
        // Ties the proxy to this binding, so that the error layout inflated later is bound through
        // it.
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The binding is null until the stub is inflated, so no stub binding runs before the error
        // view exists.
        if (this.networkErrorStub.getBinding() != null) {
            executeBindingsOn(this.networkErrorStub.getBinding());
        }
    }

    /**
     * True while any flag bit is set; read under the same lock that executeBindings() and invalidateAll() write under.
     */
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
