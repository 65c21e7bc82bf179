/*
 * Binds a NestedScrollView root with a content layout inside it, a loading view, a Group, two
 * title texts, a RecyclerView and two ViewStubs (empty state and network error) to the superclass
 * constructor's parameters. Views are mapped into 9 slots. Each stub is wrapped in its own
 * ViewStubProxy, and each proxy is linked back to this binding. The synchronized dirty flag works
 * as in the other single-flag bindings, and executeBindings also runs both stub bindings, each
 * only if present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class MedalListBinding extends SpaceRecyclerBinding {

    /**
     * Ids start at index 2 because slots 0 and 1 are the scroll view and the content layout, which
     * have no id entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.medal_list_top, 3);
        sViewsWithIds.put(R.id.tv_medal_list_title, 4);
        sViewsWithIds.put(R.id.tv_get_medal_size, 5);
        sViewsWithIds.put(R.id.rv_medal_list, 6);
        sViewsWithIds.put(R.id.network_error_view_stub, 7);
        sViewsWithIds.put(R.id.empty_no_medal_view_stub, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    public final com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout contentLayout;
    public final androidx.core.widget.NestedScrollView scrollView;

    public MedalListBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is one more than the highest index, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private MedalListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStubs at 8 and 7 are wrapped in new ViewStubProxy objects rather than cast.
        super(bindingComponent, root, 0
            , new ViewStubProxy((android.view.ViewStub) bindings[8])
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , new ViewStubProxy((android.view.ViewStub) bindings[7])
            , (com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
        );
        // emptyStub is assigned inside super(), so linking it has to follow that call.
        this.emptyStub.setContainingBinding(this);
        // Slot 0 is the scroll view root; slot 1 below is the content layout.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // errorStub is the proxy built from slot 7.
        this.errorStub.setContainingBinding(this);
        // Done after every field and stub link is in place.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stub bindings are not checked, so pending work in them does not show up here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the stubs run, so an invalidate during their execution stays pending.
            mDirtyFlags = 0L;
        }
        // A stub's binding may be null. Each stub is checked separately, so a null on one does not skip
        // the other.
        ViewDataBinding emptyBinding = this.emptyStub.getBinding();
        if (emptyBinding != null) {
            executeBindingsOn(emptyBinding);
        }
        ViewDataBinding errorBinding = this.errorStub.getBinding();
        if (errorBinding != null) {
            executeBindingsOn(errorBinding);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is nothing to react to.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
