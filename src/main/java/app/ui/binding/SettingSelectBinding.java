/*
 * Binds a setting picker layout that has an hour NumberPicker and a minute NumberPicker. The
 * constructor maps five slots, hands the title, confirm button and both pickers to
 * NumberPickerBinding, and keeps the root ConstraintLayout itself. Nothing is observed, so the
 * dirty bit only marks a pending rebind, and executeBindings() clears it without setting any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

public class SettingSelectBinding extends NumberPickerBinding {

    /**
     * Slot 0 is the root layout and is kept outside this table; slots 1 to 4 are listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_select_title, 1);
        sViewsWithIds.put(R.id.btn_setting_select_confirm, 2);
        sViewsWithIds.put(R.id.hour_setting_picker, 3);
        sViewsWithIds.put(R.id.minute_setting_picker, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
     * call.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public SettingSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SettingSelectBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The base parameters take the confirm button (slot 2), the hour picker (slot 3), the
        // minute picker (slot 4), and then the title (slot 1).
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (NumberPicker) bindings[3]
                , (NumberPicker) bindings[4]
                , (TextView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any existing flags, since 0x1 is the only bit used.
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
        // Always false, because the constructor declares zero local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
