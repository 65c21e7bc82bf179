/*
 * Builds the loading screen binding by mapping the loading view and hint text to slots 1 and 2 of
 * a three-slot array and passing them to the superclass. Only slot 0, the ConstraintLayout root,
 * is kept here. No variables are bound: the dirty flag starts at -1, invalidateAll sets it to 0x1
 * and requests a rebind, and executeBindings resets it to 0, which is when hasPendingBindings
 * turns false.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.taldaro.ViewIds;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.ui.widget.LoadingView;

public class CompetitionLoadingBindingImpl extends CompetitionLoadingBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits are set until invalidateAll() in the constructor sets it to 0x1.
     */
    public long dirtyFlagsR = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.competition_loading, 1);
        viewIdMap.put(ViewIds.competition_loading_hint, 2);
    }

    public CompetitionLoadingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private CompetitionLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LoadingView) bindings[1], (TextView) bindings[2]);
        // Slot 0 must be a ConstraintLayout, or this cast throws ClassCastException.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable ever reports here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so only the flag is reset.
        synchronized (this) {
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
