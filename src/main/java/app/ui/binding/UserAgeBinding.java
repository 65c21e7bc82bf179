/*
 * Binds the user age layout: mapBindings fills four slots with the FrameLayout root, a
 * RecyclerView list, a ViewStub for the error view and a LoadingView. The stub is wrapped in a
 * ViewStubProxy linked to this binding. The dirty word is 1 after invalidateAll() and 0 after
 * executeBindings(), which also runs the stub's binding once the stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

public class UserAgeBinding extends UserAgeBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootFrame;
    public UserAgeBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the list at 1, the stub at 2 and the loading view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private UserAgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub in slot 2 is wrapped here, before it is linked below; slot 3 becomes the
        // loading view and slot 1 the list.
        super(bindingComponent, root, 0, (LoadingView) bindings[3], new ViewStubProxy((ViewStub) bindings[2]), (RecyclerView) bindings[1]);
        // Every bit is set until invalidateAll() resets the word to 1.
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Linking ties any binding created when the stub inflates to this one.
        this.networkErrorView.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings() instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll() until executeBindings() clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The stub's child is checked for null before executeBindingsOn() is called on it.
        ViewDataBinding childBinding = this.networkErrorView.getBinding();
        if (childBinding != null) {
            executeBindingsOn(childBinding);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // user_age_group_error_view_stub goes to slot 2, the slot wrapped as the error view proxy.
        sparseIntArray.put(R.id.user_info_age_list, 1);
        sViewsWithIds.put(R.id.user_age_group_error_view_stub, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }
}
