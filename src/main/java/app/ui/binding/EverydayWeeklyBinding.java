/*
 * Binds the everyday/weekly layout by finding its views with ViewDataBinding.mapBindings, passing
 * them to EverydayWeeklyBaseBinding and tagging the root with this binding. There are no observed
 * fields and no child bindings, so the dirty word only records whether a rebind is pending. The
 * constructor ends in invalidateAll(), which schedules a rebind, and executeBindings() clears the
 * word.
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
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public class EverydayWeeklyBinding extends EverydayWeeklyBaseBinding {
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is left for the
     * layout root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public EverydayWeeklyBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five mapped views at 1 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private EverydayWeeklyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: for example, tv_tab_everyday in slot
        // 1 becomes everydayTab, while iv_title_everyday in slot 2 becomes everydayIcon.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (SwipeInterceptViewPager) bindings[5]);
        // Every bit is set until invalidateAll() resets the word to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapBindings has read it.
        this.rootLayout.setTag(null);
        // Lets the binding be looked up later from the root view through the dataBinding tag id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll() until executeBindings() clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_tab_everyday, 1);
        sViewsWithIds.put(R.id.iv_title_everyday, 2);
        sViewsWithIds.put(R.id.tv_tab_weekly, 3);
        sViewsWithIds.put(R.id.iv_title_weekly, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
}
