/*
 * Concrete binding for the barrage layout, with no variables and no included layouts. The static
 * viewsWithIds table maps each layout id to a slot in the array that mapBindings returns, with
 * slot 0 reserved for the root. The private constructor casts those slots into the base fields.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under this object's lock:
 * invalidation sets it nonzero and schedules a rebind, and execution only clears it because
 * nothing here is bound to data.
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
import com.miroria.wearkid.ui.widget.BarrageView;
import com.miroria.wearkid.ui.widget.CircleImageView;

public class BarrageBinding extends BarrageBaseBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 7 must match the indexes cast in the private constructor. Slot 0 is left for
        // the root ConstraintLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_listen_user_avatar1, 1);
        viewsWithIds.put(R.id.iv_listen_user_avatar2, 2);
        viewsWithIds.put(R.id.iv_listen_user_avatar3, 3);
        viewsWithIds.put(R.id.tv_listen_count, 4);
        viewsWithIds.put(R.id.btn_barrage_status, 5);
        viewsWithIds.put(R.id.btn_guide_edit_barrage, 6);
        viewsWithIds.put(R.id.barrage_view, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public BarrageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private BarrageBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 7 goes first because the parent lists barrageView first. The avatars at slots 1 to
        // 3 follow the button and guide text at slots 5 and 6.
        super(bindingComponent, root, 0, (BarrageView) os[7], (ImageView) os[5], (TextView) os[6],
                (CircleImageView) os[1], (CircleImageView) os[2], (CircleImageView) os[3], (TextView) os[4]);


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
            // Any nonzero value, including the initial -1, means a rebind is still owed.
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
        // The local field count passed up is 0, so no observable is registered with this binding.
        return false;
    }


}
