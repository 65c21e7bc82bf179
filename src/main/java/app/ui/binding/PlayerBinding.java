/*
 * Binds a layout with more than one root view to the superclass constructor's parameters.
 * mapBindings walks every root into one 14-slot array. roots[0] serves as the primary root passed
 * to super(), and slot 0 fills the ConstraintLayout parameter. All roots are tagged through
 * setRootTag instead of a single root.setTag call. A synchronized dirty-flag word is the only
 * state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 * onFieldChange never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class PlayerBinding extends PlayerControlBinding {

    /**
     * Indices 1 to 13; slot 0 is the ConstraintLayout, which has no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_album_title, 1);
        sViewsWithIds.put(R.id.play_share_img, 2);
        sViewsWithIds.put(R.id.play_music_title, 3);
        sViewsWithIds.put(R.id.iv_loading_bg, 4);
        sViewsWithIds.put(R.id.play_toggle_state, 5);
        sViewsWithIds.put(R.id.iv_loading, 6);
        sViewsWithIds.put(R.id.play_seek_bar, 7);
        sViewsWithIds.put(R.id.play_pro, 8);
        sViewsWithIds.put(R.id.play_next, 9);
        sViewsWithIds.put(R.id.play_barrage, 10);
        sViewsWithIds.put(R.id.play_volume, 11);
        sViewsWithIds.put(R.id.play_setting, 12);
        sViewsWithIds.put(R.id.vip_animation_icon, 13);
    }
    /**
     * Starts at -1, so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x1.
     */
    public long mDirtyFlags = -1L;

    public PlayerBinding(DataBindingComponent bindingComponent, View[] roots) {
        // 14 slots: indices 0 to 13. An empty roots array fails at roots[0] in the next
        // constructor.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 14, null, sViewsWithIds));
    }

    // receives the views mapped from the layout roots
    private PlayerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root goes to the superclass. Slot 0 fills its ConstraintLayout parameter,
        // and the other casts follow the superclass order, not slot order.
        super(bindingComponent, roots[0], 0
            , (com.miroria.wearkid.ui.widget.PlayerLoadingView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (com.miroria.wearkid.ui.widget.WearPlayerSeekBar) bindings[7]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[11]
            , (com.miroria.wearkid.ui.widget.VipPlayerTextView) bindings[13]
        );
        // No root is tagged here as in the single-root bindings; setRootTag(roots) is called instead,
        // before invalidateAll().
        this.rootLayout.setTag(null);
        setRootTag(roots);
        // Called after the roots are tagged, so the requested rebind finds a fully built binding.
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value; 0x1 is the only flag.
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
    public void executeBindings() {
        synchronized(this) {
            // Nothing else to run: there are no expressions, stubs or includes.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, nothing is observed.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
