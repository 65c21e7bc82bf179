package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * Binds the lesson list layout. It has no included layouts, so mapBindings receives null for them.
 */
public class ActivityNcCourseBindingImpl extends ActivityNcCourseBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nc_lesson_rv, 1);
        viewsWithIds.put(R.id.loading_view, 2);
        viewsWithIds.put(R.id.network_error_view_stub, 3);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Every bit is set until invalidateAll() narrows the flags to bit 0.
     */
    public long dirtyFlags = -1L;

    public ActivityNcCourseBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 4 covers slots 0 to 3: the root, the list, the loading view and the error stub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ActivityNcCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // A local field count of 0 means no field is observed, which is why onFieldChange() always returns
        // false.
        super(bindingComponent, root, 0, (LoadingView) os[2], (RecyclerView) os[1],
                new ViewStubProxy((ViewStub) os[3]));

        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        this.errorStub.setContainingBinding(this);

        // invalidateAll() runs last so every field is set first.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no header to track, a single bit (0b1) marks the whole binding changed.
            dirtyFlags = 0b1;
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
    public void executeBindings() {
        synchronized (this) {

            // Cleared under the lock before the stub is handled.
            dirtyFlags = 0;
        }

        // errorStub.getBinding() may be null; executeBindingsOn() is then skipped.
        ViewDataBinding errorStubBinding0 = this.errorStub.getBinding();
        if (null != errorStubBinding0) {
            executeBindingsOn(errorStubBinding0);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
