/*
 * Binds a ranking user row. mapBindings fills five slots: the RelativeLayout root in slot 0, and
 * the ranking, icon, name and level views found by id. The constructor casts them into the base
 * class's argument order. invalidateAll marks the binding dirty, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

/**
 * Layout-only binding with no variables, so executeBindings() only clears the dirty flag.
 */
public class RankUserBinding extends UserInfoBaseBinding  {

    public static final SparseIntArray VIEW_IDS;

    static
    {
        // Slots 1 to 4 of the five passed to ViewDataBinding.mapBindings. Slot 0 is the RelativeLayout root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_user_ranking, 1);
        VIEW_IDS.put(R.id.iv_rank_user_icon, 2);
        VIEW_IDS.put(R.id.tv_rank_username, 3);
        VIEW_IDS.put(R.id.tv_rank_user_level, 4);
    }
    /**
     * Every bit starts set until the constructor's invalidateAll replaces this with 0x1.
     */
    public long mDirtyFlags = -1L;

    public RankUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private RankUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, which is slots 2, 0, 4, 3 and 1, not slot
        // order. A local field count of 0 matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.miroria.wearkid.ui.widget.UserIconWidget) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root is passed to the base class as container; its locating tag is cleared here.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. hasPendingBindings reports true until executeBindings
                // resets the flags to 0.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
