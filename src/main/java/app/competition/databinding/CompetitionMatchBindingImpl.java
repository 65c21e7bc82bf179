/*
 * Builds the competition match binding from its layout. viewIdMap assigns ten view ids to slots 1
 * to 10, mapBindings fills an 11-slot array, and the private constructor casts each slot and
 * passes it to CompetitionMatchBinding in that class's argument order. The root is kept as a
 * CompetitionRootLayout. With no data bound, the binding tracks only a dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.taldaro.ViewIds;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.competition.ui.CompetitionRootLayout;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class CompetitionMatchBindingImpl extends CompetitionMatchBinding  {

    /**
     * Each value is the index the private constructor reads for that view, so the map and the
     * casts must change together.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final CompetitionRootLayout rootLayout;
    /**
     * -1 sets every bit, so the binding is dirty until invalidateAll() sets it to 0x1 in the constructor.
     */
    public long dirtyFlagsR = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.competition_match_bg, 1);
        viewIdMap.put(ViewIds.competition_match_top, 2);
        viewIdMap.put(ViewIds.competition_match_level, 3);
        viewIdMap.put(ViewIds.competition_match_success_num, 4);
        viewIdMap.put(ViewIds.competition_match_start, 5);
        viewIdMap.put(ViewIds.competition_match_name, 6);
        viewIdMap.put(ViewIds.competition_match_head, 7);
        viewIdMap.put(ViewIds.competition_match_title_img, 8);
        viewIdMap.put(ViewIds.competition_match_loading, 9);
        viewIdMap.put(ViewIds.competition_match_LoadingView, 10);
    }

    public CompetitionMatchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private CompetitionMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, competition_match_head maps to slot 7, which is passed as the second view
        // argument, so it becomes avatar.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CircleImageView) bindings[7],
                (TextView) bindings[3], (FrameLayout) bindings[9], (LoadingView) bindings[10],
                (MarqueeTextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4],
                (ImageView) bindings[8], (ImageView) bindings[2]);
        // Slot 0 must be a CompetitionRootLayout, or this cast throws ClassCastException.
        rootLayout = (CompetitionRootLayout) bindings[0];
        // Clears the tag read during mapping, then setRootTag attaches this binding to the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so the result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The only work is clearing the flag, which makes hasPendingBindings return false.
            dirtyFlagsR = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Still true after construction until the first executeBindings, since invalidateAll
            // left 0x1.
            if (dirtyFlagsR != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so the flag is already set while the rebind
            // is waiting.
            dirtyFlagsR = 0x1L;
        }
        requestRebind();
    }

}
