/*
 * Binds the note exchange card layout. The constructor maps twelve slots and passes all twelve
 * mapped views to AwardBackgroundBinding in the order that constructor expects. There are no
 * variables or observed fields, so the dirty bit only marks a pending rebind, and
 * executeBindings() just clears it without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.AwardBackgroundAnimImageView;

public class NoteExchangeBinding extends AwardBackgroundBinding {

    /**
     * Slot 0, the root ConstraintLayout, is not listed; slots 1 to 11 are, which matches the size
     * of 12 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_note_exchange_title, 1);
        sViewsWithIds.put(R.id.note_exchange_bg, 2);
        sViewsWithIds.put(R.id.iv_note_award_bg, 3);
        sViewsWithIds.put(R.id.iv_note_decorate, 4);
        sViewsWithIds.put(R.id.tv_my_note_number, 5);
        sViewsWithIds.put(R.id.tv_exchange_ratio, 6);
        sViewsWithIds.put(R.id.btn_note_exchange, 7);
        sViewsWithIds.put(R.id.tv_experience_title, 8);
        sViewsWithIds.put(R.id.iv_experience_award_bg, 9);
        sViewsWithIds.put(R.id.iv_experience_decorate, 10);
        sViewsWithIds.put(R.id.tv_my_experience, 11);
    }
    public long mDirtyFlags = -1L;

    public NoteExchangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private NoteExchangeBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The base constructor's parameter order differs from slot order. For example, its first
        // argument is slot 7 and its seventh argument is slot 0, the root layout.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (AwardBackgroundAnimImageView) bindings[9]
                , (ImageView) bindings[10]
                , (AwardBackgroundAnimImageView) bindings[3]
                , (ImageView) bindings[4]
                , (View) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                );
        // rootLayout was stored by the base class from slot 0.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x1 and requests a rebind, so one pass runs even though that pass writes
        // nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // There are no observed fields, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
