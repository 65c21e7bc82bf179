/*
 * Binds the emoji barrage layout. The public constructor maps the root's view tree into a
 * five-slot array by view id, and the private constructor hands those views to
 * RecyclerPageBinding. Only the error stub is bound afterwards: executeBindings() clears the dirty
 * flags and then runs the stub's binding once it is inflated. Each method here changes the dirty
 * flags under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.TitleTextView;

public class BarrageEmojiBindingImpl extends RecyclerPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings returns. Slot 0 is the root, so the
     * ids take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.tv_barrage_emoji_title, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        sViewsWithIds.put(R.id.rv_barrage_emoji, 4);
    }
    // views
    public final ConstraintLayout rootLayout;

    public BarrageEmojiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and returns the views it finds, indexed
        // as in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BarrageEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (BottomSpaceRecyclerView) bindings[4]
            , (TitleTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the stub proxy to this binding, so that the error layout is bound through it when
        // the stub inflates.
        this.errorViewStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers have run by this point, so the flags start as all ones.
        // invalidateAll() narrows them to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        if (this.errorViewStub.getBinding() != null) {
            executeBindingsOn(this.errorViewStub.getBinding());
        }
    }

    /**
     * Reads the flags under the same lock that executeBindings() and invalidateAll() take when writing them.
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
