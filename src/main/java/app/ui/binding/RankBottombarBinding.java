/*
 * Concrete binding for the ranking bottom bar, with no variables. A page that includes the bar
 * casts the included binding to the parent type. mapBindings fills six slots, and slot 0 is the
 * root, which goes straight into the parent's rootLayout field, so this class keeps no root field
 * of its own. dirtyFlags, guarded by this object's lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public class RankBottombarBinding extends RankBottombarBaseBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Each number is the slot cast in the private constructor. Slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_user_ranking, 1);
        viewsWithIds.put(R.id.tv_user_ranking, 2);
        viewsWithIds.put(R.id.iv_rank_user_icon, 3);
        viewsWithIds.put(R.id.tv_rank_username, 4);
        viewsWithIds.put(R.id.tv_rank_user_level, 5);
    }

    public long dirtyFlags = -1L;

    public RankBottombarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private RankBottombarBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 3 is the user icon and slot 1 the ranking icon, reordered to fit the parent's
        // parameter list.
        super(bindingComponent, root, 0, (UserIconWidget) os[3], (ImageView) os[1], (ConstraintLayout) os[0],
                (TextView) os[5], (MarqueeTextView) os[4], (TextView) os[2]);


        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);

        // invalidateAll() runs last so every field is set first.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Nonzero, including the initial -1, means a rebind is owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            dirtyFlags = 0;
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so no change from this bar marks it dirty.
        return false;
    }


}
