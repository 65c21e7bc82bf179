/*
 * Binds the room layout: mapBindings fills nine slots, including the nc_room_content_layout
 * include as a RecyclerBinding, and the constructor passes them to NcRoomBaseBinding.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the
 * include. One observed local field lets a change reported by the include mark this binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

public class NcRoomBinding extends NcRoomBaseBinding {
    /**
     * Describes the single include, which is found inside the view at slot 0 and bound into slot
     * 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public NcRoomBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, the include at 1 and the mapped views at 2 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NcRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the observer slot that onFieldChange sees as
        // localFieldId 0. Slots follow the tables: for example, room_q_size at slot 7 becomes
        // roomSizeText and loading at slot 8 becomes loadingView.
        super(bindingComponent, root, 1, (RecyclerBinding) bindings[1], (LoadingView) bindings[8], (View) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll() sets value 2, and onChangeRoomContentLayout ORs in 1, giving 3.
            this.mDirtyFlags = 2;
        }
        // The include is reset too, so its views are rebound in the same pass that
        // executeBindings() triggers through executeBindingsOn.
        this.roomContentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so pending work in the include alone still reports true even
        // when this binding's word is 0.
        if (this.roomContentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings follow the same lifecycle when a
        // rebind is requested.
        this.roomContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRoomContentLayout((RecyclerBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRoomContentLayout(RecyclerBinding RoomContentLayout, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves the word
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flags have been cleared.
        executeBindingsOn(this.roomContentLayout);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        // The first index is the view that holds the include, {1} is the slot the included binding
        // fills, and the name and layout id say what is inflated there.
        includedLayouts.setIncludes(0, new String[]{"nc_room_content_layout"}, new int[]{1}, new int[]{R.layout.nc_room_content_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nc_room_bg, 2);
        sViewsWithIds.put(R.id.nc_room_title, 3);
        sViewsWithIds.put(R.id.nc_room_question, 4);
        sViewsWithIds.put(R.id.room_current_num, 5);
        sViewsWithIds.put(R.id.room_m, 6);
        sViewsWithIds.put(R.id.room_q_size, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }
}
