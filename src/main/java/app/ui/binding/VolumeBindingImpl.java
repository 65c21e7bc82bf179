/*
 * Binds the volume layout. mapBindings fills a six-slot array from a ConstraintLayout root, and
 * the private constructor casts the Guideline, title, down, progress and up views into
 * VolumeBinding, then tags the root and calls invalidateAll(). No expressions are bound, so
 * mDirtyFlags is the only state: invalidateAll() sets it to 1 and executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class VolumeBindingImpl extends VolumeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    static {
        // views with ids
        sViewsWithIds.put(R.id.tv_volume_title, 1);
        // The Guideline line takes slot 2 but is the first view argument to the superclass, ahead
        // of the title in slot 1.
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.volume_progress, 3);
        sViewsWithIds.put(R.id.volume_down, 4);
        sViewsWithIds.put(R.id.volume_up, 5);
    }

    public VolumeBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // Six slots cover the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VolumeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        , (com.miroria.wearkid.ui.widget.VolumeProgressWidget) bindings[3]
        , (android.view.View) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll() comes last so that every field, including mboundView0, is assigned before the flags
        // are set and requestRebind() runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock, so hasPendingBindings() sees the new value at once.
                mDirtyFlags = 1L;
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
