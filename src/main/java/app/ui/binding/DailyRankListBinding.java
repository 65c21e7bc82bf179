package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class DailyRankListBinding extends LoadingListBinding {

    /**
     * Size 4 matches the four binding slots passed to mapBindings() below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include's slot 2 must match the bindings[2] cast to UserInfoBaseBinding in the
        // constructor.
        sIncludes.setIncludes(1, new String[]{"daily_bottombar_user_rank"}, new int[]{2}, new int[]{R.layout.daily_bottombar_user_rank});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout frameRoot;

    public DailyRankListBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 is loadingLayout, 1 is frameRoot, 2 is the include and 3 is recycler_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private DailyRankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (UserInfoBaseBinding) bindings[2]
            , (com.miroria.wearkid.ui.widget.LoadingLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.loadingLayout.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[1];
        this.frameRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll() dereferences ownerItem, so it must run after the base constructor.
        invalidateAll();
    }

    // marks everything dirty, including the included item, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 (flag 1) stands for everything; bit 0x1 is set only by onFieldChange() for the
                // included item.
                mDirtyFlags = 0x2L;
        }
        ownerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include makes this binding pending too.
        if (ownerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Own flags are cleared first, then the call is forwarded to the include.
        executeBindingsOn(ownerItem);
    }

    // only a change of the included item (local field 0) marks this binding dirty
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        UserInfoBaseBinding item = (UserInfoBaseBinding) object;
        // Only fieldId 0 sets bit 0x1; any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is forwarded so the include follows this binding's lifecycle.
        ownerItem.setLifecycleOwner(lifecycleOwner);
    }
    /*flag mapping
        flag 0 (0x1L): ownerItem
        flag 1 (0x2L): null
    flag mapping end*/
}
