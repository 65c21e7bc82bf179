/*
 * Concrete binding for the cover-with-progress layout, with no variables and no included layouts.
 * mapBindings fills an eight-slot array using viewsWithIds, and the private constructor casts the
 * slots into the parent's fields. dirtyFlags is guarded by this object's lock. invalidateAll sets
 * it to 1 and requests a rebind, hasPendingBindings reports it as nonzero, and executeBindings
 * only clears it, since no data is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.MaskProgressView;

public class CoverProgressBinding extends CoverProgressBaseBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Each number is the slot that the constructor casts. Slot 0 is reserved for the root
        // ConstraintLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.marginSpacer, 1);
        viewsWithIds.put(R.id.iv_cover, 2);
        viewsWithIds.put(R.id.view_shadow, 3);
        viewsWithIds.put(R.id.iv_edit, 4);
        viewsWithIds.put(R.id.iv_progress_1, 5);
        viewsWithIds.put(R.id.iv_progress_2, 6);
        viewsWithIds.put(R.id.iv_progress_3, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public CoverProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private CoverProgressBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 3, the view_shadow id, is cast to MaskProgressView, so that view must be a
        // MaskProgressView in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) os[2], (ImageView) os[4], (ImageView) os[5],
                (ImageView) os[6], (ImageView) os[7], (Space) os[1], (MaskProgressView) os[3]);


        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);

        // invalidateAll() runs last so rootLayout is already assigned.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the starting -1, means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            dirtyFlags = 0;
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means nothing is observed, so no change ever marks this binding
        // dirty.
        return false;
    }


}
