/*
 * Builds the list screen binding by mapping the loading layout and the RecyclerView to slots 1 and
 * 2 of a three-slot array and passing them to TaldaRoListBinding, keeping slot 0 as the
 * ConstraintLayout root. No data is bound: the dirty flag starts at -1, invalidateAll sets it to
 * 0x1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is still non-zero.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.taldaro.ViewIds;
import androidx.databinding.DataBindingComponent;

public class TaldaRoListBindingImpl extends TaldaRoListBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Every bit is set until invalidateAll() sets it to 0x1.
     */
    public long dirtyFlagsR = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.loading_layout, 1);
        viewIdMap.put(ViewIds.rv_super_scholar, 2);
    }

    public TaldaRoListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private TaldaRoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as a plain View, so the loading layout can be any view type.
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2]);
        // Slot 0 must be a ConstraintLayout, or this cast throws ClassCastException.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change ever arrives here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so executing only clears the flag.
            dirtyFlagsR = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsR != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlagsR = 0x1L;
        }
        requestRebind();
    }

}
