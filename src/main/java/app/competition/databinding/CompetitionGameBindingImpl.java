/*
 * Connects the competition game layout to CompetitionGameBinding by looking up its views once and
 * handing them to the superclass. The static viewIdMap gives each view id a slot, mapBindings
 * fills a 14-slot array from the root view, and the private constructor casts each slot to its
 * type. Nothing is bound from data, so the only state is dirtyFlagsR: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.taldaro.ViewIds;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.competition.ui.CompetitionRootLayout;
import com.miroria.wearkid.competition.view.CompetitionProgressView;
import com.miroria.wearkid.competition.view.VSView;
import com.miroria.wearkid.ui.widget.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class CompetitionGameBindingImpl extends CompetitionGameBinding  {

    /**
     * Values are the slots in the array that mapBindings fills, so each number must match the
     * index the private constructor reads; slot 0 is not listed because it holds the root layout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final CompetitionRootLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reads as dirty until the constructor's invalidateAll() call
     * replaces it with 0x1.
     */
    public long dirtyFlagsR = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.competition_game_vs_left, 1);
        viewIdMap.put(ViewIds.competition_game_vs_right, 2);
        viewIdMap.put(ViewIds.competition_game_bg, 3);
        viewIdMap.put(ViewIds.competition_game_head, 4);
        viewIdMap.put(ViewIds.competition_game_competitor_head, 5);
        viewIdMap.put(ViewIds.competition_guideline_left, 6);
        viewIdMap.put(ViewIds.competition_guideline_center, 7);
        viewIdMap.put(ViewIds.competition_game_vs, 8);
        viewIdMap.put(ViewIds.competition_game_progress, 9);
        viewIdMap.put(ViewIds.competition_game_question, 10);
        viewIdMap.put(ViewIds.competition_game_list, 11);
        viewIdMap.put(ViewIds.game_score_left, 12);
        viewIdMap.put(ViewIds.game_score_right, 13);
    }

    public CompetitionGameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 for the root plus the 13 mapped ids, so a newly mapped view
        // needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private CompetitionGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The position of each argument in the superclass constructor, not its slot number,
        // decides which field a view ends up in.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (CircleImageView) bindings[5],
                (CircleImageView) bindings[4], (RecyclerView) bindings[11], (CompetitionProgressView) bindings[9],
                (TextView) bindings[10], (VSView) bindings[8], (TextView) bindings[1], (TextView) bindings[2],
                (Guideline) bindings[7], (Guideline) bindings[6], (GifImageView) bindings[12],
                (GifImageView) bindings[13]);
        rootLayout = (CompetitionRootLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, then setRootTag attaches this
        // binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after all views are stored, so the first scheduled rebind finds a complete
        // binding.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the flag, and
            // hasPendingBindings returns false afterwards.
            dirtyFlagsR = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the flag starts at -1
            // and invalidateAll sets 0x1.
            if (dirtyFlagsR != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind, so hasPendingBindings already
            // returns true while the rebind is waiting.
            dirtyFlagsR = 0x1L;
        }
        requestRebind();
    }

}
