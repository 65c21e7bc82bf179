/*
 * Builds the calc entrance binding from an inflated view tree. mapBindings collects seven views
 * into an array by id, and the private constructor casts six of them for CalcRoomBinding and keeps
 * slot 0 as the root layout. No values are bound, so executeBindings() only clears the dirty flags
 * that invalidateAll() sets and hasPendingBindings() reads.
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

/**
 * Binding for the calc entrance layout. With a local field count of 0, onFieldChange() has no field ids to handle
 * and always returns false.
 */
public class CalcRoomBindingImpl extends CalcRoomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot number for each id. The array is sized 7 because slot 0 holds the root and
     * slots 1 to 6 hold these ids.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calc_room_bg, 1);
        sViewsWithIds.put(R.id.calc_title, 2);
        sViewsWithIds.put(R.id.calc_rank, 3);
        sViewsWithIds.put(R.id.calc_start, 4);
        sViewsWithIds.put(R.id.calc_record, 5);
        sViewsWithIds.put(R.id.calc_select_gradle, 6);
    }
    // views
    public final ConstraintLayout rootLayout;

    public CalcRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CalcRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[3] is the view with id calc_rank and goes to the calcRank
        // parameter, while bindings[1], the background, is passed as a plain View.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key, so it can be
        // retrieved from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
