/*
 * Binds the subject-theme layout: mapBindings fills six slots from a FrameLayout root and five
 * mapped views, and the ViewStub at slot 3 is wrapped in a ViewStubProxy linked to this binding.
 * The constructor ends in invalidateAll(), which sets the word to 1 and schedules a rebind.
 * executeBindings() clears the word and, once the stub has been inflated, runs the stub's binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.FlingVelocityRecyclerView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.WearVerticalBar;

public class SubjectThemeBinding extends SubjectThemeBaseBinding {
    /**
     * Slot numbers for the mapped views; slot 0 is the FrameLayout root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootFrame;
    public SubjectThemeBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the mapped views at 1 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SubjectThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base order: for example, rv_subject_theme at slot 1 becomes
        // themeList and iv_switch_subject_theme at slot 4 becomes switchIcon.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LoadingView) bindings[2], new ViewStubProxy((ViewStub) bindings[3]), (FlingVelocityRecyclerView) bindings[1], (WearVerticalBar) bindings[5]);
        // Every bit is set until invalidateAll() below resets the word to 1.
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Linking happens before the root is registered and before invalidateAll(), so the proxy
        // is ready before any rebind can run.
        this.networkErrorView.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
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
        // Null until the stub is inflated; before then only the flags are cleared.
        ViewDataBinding childBinding = this.networkErrorView.getBinding();
        if (childBinding != null) {
            executeBindingsOn(childBinding);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_subject_theme, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        sViewsWithIds.put(R.id.iv_switch_subject_theme, 4);
        sViewsWithIds.put(R.id.subject_bar, 5);
    }
}
