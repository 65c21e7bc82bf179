/*
 * Binds the library-name screen, whose root is a RelativeLayout. One mapBindings pass collects the
 * background image, title bar, list, network-error stub and the root. The private constructor
 * hands them to ActivityLibraryNameBinding. No variables are bound: dirtyFlags marks a pending
 * rebind, and executeBindings forwards to whatever binding the stub's inflated layout carries.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public class LibraryNameBinding extends ActivityLibraryNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_library_name_background, 1);
        sViewsWithIds.put(R.id.library_title_bar, 2);
        sViewsWithIds.put(R.id.rv_library_name, 3);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public LibraryNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 gives slot 0 to the root and slots 1 to 4 to the ids above.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LibraryNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass constructor: image from slot 1, title bar from slot 2, a
        // new proxy over the stub in slot 4, then the list from slot 3.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , new ViewStubProxy(
                        (ViewStub) bindings[4])
                , (BottomSpaceRecyclerView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding as the parent of loadingStub, so a binding inflated through it
        // can be reached in executeBindings.
        this.loadingStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
        ViewDataBinding childBinding;
        // Null until the stub inflates, so no child work runs before then.
        if ((childBinding = this.loadingStub.getBinding()) != null) {
            executeBindingsOn(childBinding);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
