/*
 * Concrete binding for the card selection layout, with no variables or included layouts.
 * mapBindings fills eight slots using viewsWithIds, and the private constructor casts them into
 * the parent's fields, with slot 0 as the root rootLayout. invalidateAll sets dirtyFlags to 1 and
 * requests a rebind, hasPendingBindings reports any nonzero value, and executeBindings only clears
 * the flags under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class SelectCardBinding extends SelectCardBaseBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Each value is the slot index cast in the private constructor. Slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_select_card, 1);
        viewsWithIds.put(R.id.tv_experience_desc, 2);
        viewsWithIds.put(R.id.select_num_reduce, 3);
        viewsWithIds.put(R.id.select_num_tv, 4);
        viewsWithIds.put(R.id.select_num_add, 5);
        viewsWithIds.put(R.id.btn_select_cancel, 6);
        viewsWithIds.put(R.id.btn_select_send, 7);
    }

    public long dirtyFlags = -1L;

    public SelectCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private SelectCardBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 5, select_num_add, fills addButton and slot 3, select_num_reduce, fills
        // reduceButton, following the parent's order rather than the id order.
        super(bindingComponent, root, 0, (TextView) os[6], (TextView) os[7], (ConstraintLayout) os[0],
                (ImageView) os[1], (ImageView) os[5], (ImageView) os[3], (TextView) os[4], (TextView) os[2]);

        // Clears the tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll() runs last so every field is set first.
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
        // The local field count is 0, so no observable can mark this binding dirty.
        return false;
    }


}
