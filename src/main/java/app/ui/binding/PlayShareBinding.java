/*
 * Binds the play-share layout: mapBindings fills three slots, the root plus two mapped views, and
 * the constructor passes them up, tags the root and calls invalidateAll(). The dirty word is 1
 * while a rebind is pending and 0 after executeBindings(), and hasPendingBindings() reads only
 * that word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

/**
 * Play-share binding with no observed fields and no child bindings, so executeBindings() only clears the flags.
 */
public class PlayShareBinding extends PlayShareBaseBinding {
    /**
     * Slot numbers index the array built in the public constructor; slot 0 is taken by the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public PlayShareBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 3 must be larger than the highest slot in sViewsWithIds, which is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PlayShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as a plain View and slot 2 as an ImageView, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2]);
        // Every bit is set until invalidateAll() resets the word to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        // Registers this binding on the root so it can be retrieved from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings() rather than binding right away.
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
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.play_share_layout, 1);
        sViewsWithIds.put(R.id.play_share_rule, 2);
    }
}
