/*
 * Builds the library title binding. mapBindings returns five views, and slot 0, the root
 * ConstraintLayout, goes to the base class as rootLayout rather than to a field here. No
 * expressions are bound, so executeBindings() just clears the dirty flags that invalidateAll()
 * sets, and onFieldChange() reports no change because the local field count is 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public class LibraryTitleBindingImpl extends LibraryTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 4 to the ids below. Slot 0 is the root, which has no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.library_title_background, 1);
        sViewsWithIds.put(R.id.iv_library_avatar, 2);
        sViewsWithIds.put(R.id.tv_library_title, 3);
        sViewsWithIds.put(R.id.tv_library_level, 4);
    }

    public LibraryTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LibraryTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (UserIconWidget) bindings[2]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (MarqueeTextView) bindings[3]
            );
        // The super constructor has already set rootLayout from bindings[0], so it can be used
        // here.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after field initializers have set the flags to all ones. It resets them to 0x1
        // and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * True while any flag is set; reading under the lock pairs with the writes in executeBindings() and invalidateAll().
     */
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
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
