/*
 * Builds a user ranking row binding. mapBindings returns six slots, with the root ConstraintLayout
 * at slot 0 and five id-mapped views at slots 1 to 5, and the private constructor casts each one
 * for UserRankingBinding. No expressions are bound, so the only state is the dirty flags:
 * invalidateAll() sets them to 0x1, executeBindings() clears them and hasPendingBindings() tests
 * them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public class UserRankingBindingImpl extends UserRankingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_ranking, 1);
        sViewsWithIds.put(R.id.tv_user_ranking, 2);
        sViewsWithIds.put(R.id.iv_rank_user_icon, 3);
        sViewsWithIds.put(R.id.tv_rank_username, 4);
        sViewsWithIds.put(R.id.tv_rank_user_level, 5);
    }

    public UserRankingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot, not by parameter order. Slot 3, the user icon, is passed first, and
        // slot 2, the ranking text, is passed last.
        super(bindingComponent, root, 0
            , (UserIconWidget) bindings[3]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (MarqueeTextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after the field initializer has set every flag bit. It narrows the flags to
        // 0x1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field can reach this method with an
        // id to handle.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
