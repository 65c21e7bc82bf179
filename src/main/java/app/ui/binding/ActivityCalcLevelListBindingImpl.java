/*
 * Connects the calc level list layout to its views. The public constructor has mapBindings fill a
 * six-slot array from the root, and the private one casts the slots into the superclass fields.
 * The dirty flag in mDirtyFlags then tracks whether a rebind is pending. No expressions are bound,
 * so executeBindings() only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class ActivityCalcLevelListBindingImpl extends ActivityCalcLevelListBinding {
    /**
     * Maps each view id to its slot in the bindings array. For example, calc_select_gradle goes to
     * slot 5, which the private constructor casts and passes as the first TextView argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1L has every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.calc_room_bg, 1);
        sViewsWithIds.put(R.id.calc_level_rv, 2);
        sViewsWithIds.put(R.id.calc_select_bg, 3);
        sViewsWithIds.put(R.id.calc_select_hint, 4);
        sViewsWithIds.put(R.id.calc_select_gradle, 5);
    }

    public ActivityCalcLevelListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Six slots hold the root layout at slot 0 and the five ids in sViewsWithIds at slots 1 to
        // 5. A smaller count would leave no room for index 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityCalcLevelListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the data binding library can find the binding from
        // the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
