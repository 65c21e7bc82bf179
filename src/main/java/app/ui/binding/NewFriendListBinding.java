package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

/**
 * Binding whose root is rootLayout at slot 0; four mapped views fill slots 1 through 4.
 */
public class NewFriendListBinding extends TitleListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.new_friend_title, 2);
        sViewsWithIds.put(R.id.rv_new_friend_list, 3);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NewFriendListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private NewFriendListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub at slot 4 is wrapped in a new ViewStubProxy rather than cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.miroria.wearkid.ui.widget.TitleTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Done after super, once the stub field has been stored.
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
        // The stub's binding may be null; in that case executeBindings() only clears the flags.
        ViewDataBinding stubBinding = this.stub.getBinding();
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only invalidateAll() ever sets flags.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
