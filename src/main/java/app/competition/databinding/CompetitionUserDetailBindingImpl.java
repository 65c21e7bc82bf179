/*
 * Builds the user detail binding from its layout. viewIdMap assigns twelve view ids to slots 1 to
 * 12, mapBindings fills a 13-slot array, and the private constructor casts each slot and passes it
 * to CompetitionUserDetailBinding in that class's argument order, keeping the root as a
 * CompetitionRootLayout. No data is bound, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and read one dirty flag.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.taldaro.ViewIds;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.competition.ui.CompetitionRootLayout;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class CompetitionUserDetailBindingImpl extends CompetitionUserDetailBinding  {

    /**
     * The values are indexes that the private constructor reads, so they must stay in step with
     * the casts there.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final CompetitionRootLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll() sets it to 0x1.
     */
    public long dirtyFlagsR = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.competition_userdetail_outside_layout, 1);
        viewIdMap.put(ViewIds.competition_userdetail_inside_layout, 2);
        viewIdMap.put(ViewIds.iv_competition_user_icon, 3);
        viewIdMap.put(ViewIds.competition_head_titleImg, 4);
        viewIdMap.put(ViewIds.coil_1, 5);
        viewIdMap.put(ViewIds.coil_2, 6);
        viewIdMap.put(ViewIds.coil_3, 7);
        viewIdMap.put(ViewIds.coil_4, 8);
        viewIdMap.put(ViewIds.tv_competition_username, 9);
        viewIdMap.put(ViewIds.tv_competition_level, 10);
        viewIdMap.put(ViewIds.tv_competition_title, 11);
        viewIdMap.put(ViewIds.tv_competition_victory_count, 12);
    }

    public CompetitionUserDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private CompetitionUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument position picks the field. For example, slot 4 (competition_head_titleImg)
        // is the fifth view argument and becomes bgImage, and slot 3 (iv_competition_user_icon) is
        // the eighth and becomes avatar.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1],
                (CircleImageView) bindings[3], (TextView) bindings[10], (TextView) bindings[11],
                (MarqueeTextView) bindings[9], (TextView) bindings[12]);
        // Slot 0 must be a CompetitionRootLayout, or this cast throws ClassCastException.
        rootLayout = (CompetitionRootLayout) bindings[0];
        // Clears the tag used during mapping, then setRootTag attaches this binding to the root
        // view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all there is to do, and it makes hasPendingBindings false.
            dirtyFlagsR = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, because invalidateAll in the constructor left
            // 0x1.
            if (dirtyFlagsR != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so the pending state is visible at once.
            dirtyFlagsR = 0x1L;
        }
        requestRebind();
    }

}
