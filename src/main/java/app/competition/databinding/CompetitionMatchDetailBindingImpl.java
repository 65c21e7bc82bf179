/*
 * Builds the match detail binding from its layout. viewIdMap assigns sixteen view ids to slots 1
 * to 16, mapBindings fills a 17-slot array, and the private constructor casts each slot and passes
 * the views to CompetitionMatchDetailBinding in that class's argument order. The root is kept as a
 * CompetitionRootLayout. No data is bound, so the only state is the dirty flag: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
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
import com.miroria.wearkid.competition.view.CompetitionBackgroundView;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class CompetitionMatchDetailBindingImpl extends CompetitionMatchDetailBinding  {

    /**
     * Slot numbers here are the indexes the private constructor casts, so adding a view means
     * changing the map, the array size and the casts together.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final CompetitionRootLayout rootLayout;
    /**
     * Every bit is set until invalidateAll() in the constructor sets it to 0x1.
     */
    public long dirtyFlagsR = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.competition_match_bg, 1);
        viewIdMap.put(ViewIds.competition_match_top, 2);
        viewIdMap.put(ViewIds.competition_match_player_left_head, 3);
        viewIdMap.put(ViewIds.competition_match_left_head_titleImg, 4);
        viewIdMap.put(ViewIds.competition_match_vs_blue, 5);
        viewIdMap.put(ViewIds.competition_match_vs, 6);
        viewIdMap.put(ViewIds.competition_match_vs_red, 7);
        viewIdMap.put(ViewIds.competition_match_head_bg, 8);
        viewIdMap.put(ViewIds.competition_match_player_right_head, 9);
        viewIdMap.put(ViewIds.competition_head_unknow, 10);
        viewIdMap.put(ViewIds.competition_match_right_head_titleImg, 11);
        viewIdMap.put(ViewIds.competition_match_player_left_name, 12);
        viewIdMap.put(ViewIds.competition_match_player_right_name, 13);
        viewIdMap.put(ViewIds.competition_match_player_left_title, 14);
        viewIdMap.put(ViewIds.competition_match_player_right_title, 15);
        viewIdMap.put(ViewIds.competition_match_start, 16);
    }

    public CompetitionMatchDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    private CompetitionMatchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument position picks the field. For example, slot 10 (competition_head_unknow) is
        // the first view argument and becomes topBg, and slot 11
        // (competition_match_right_head_titleImg) is the eleventh and becomes vsImage.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (ImageView) bindings[1],
                (CompetitionBackgroundView) bindings[8], (ImageView) bindings[4], (CircleImageView) bindings[3],
                (MarqueeTextView) bindings[12], (TextView) bindings[14], (CircleImageView) bindings[9],
                (MarqueeTextView) bindings[13], (TextView) bindings[15], (ImageView) bindings[11],
                (TextView) bindings[16], (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[5],
                (ImageView) bindings[7]);
        // Slot 0 must be a CompetitionRootLayout, or this cast throws ClassCastException.
        rootLayout = (CompetitionRootLayout) bindings[0];
        // Clears the tag read while mapping, then setRootTag attaches this binding to the root
        // view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Called only after every field is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observable to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so executing only resets the flag to 0.
            dirtyFlagsR = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs for the first time, since invalidateAll left 0x1.
            if (dirtyFlagsR != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the lock before requestRebind, so a pending rebind is visible
            // through hasPendingBindings.
            dirtyFlagsR = 0x1L;
        }
        requestRebind();
    }

}
