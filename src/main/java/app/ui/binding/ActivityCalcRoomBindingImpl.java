/*
 * Maps the calc-room layout's views into a binding. The static table gives each known view id a
 * slot, the public constructor has the library map the inflated tree into a ten-slot array, and
 * the private constructor passes typed slots to the superclass. Slot 0, which no id maps to,
 * becomes the root layout. A single flag word, guarded by this object's lock, is set by
 * invalidateAll(), read by hasPendingBindings() and cleared by executeBindings(). Nothing else is
 * bound, so clearing the flags is all a rebind does.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

public class ActivityCalcRoomBindingImpl extends LoadingListBaseBinding {

    public static final SparseIntArray viewIdIndexes;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings() reports pending work until executeBindings() clears the flags.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    // Maps view ids to their index in the bindings array.
    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.calc_room_bg, 1);
        viewIdIndexes.put(R.id.calc_time, 2);
        viewIdIndexes.put(R.id.calc_room_question, 3);
        viewIdIndexes.put(R.id.calc_room_answer_list, 4);
        viewIdIndexes.put(R.id.calc_room_num_bg, 5);
        viewIdIndexes.put(R.id.room_current_num, 6);
        viewIdIndexes.put(R.id.room_m, 7);
        viewIdIndexes.put(R.id.room_q_size, 8);
        viewIdIndexes.put(R.id.loading, 9);
    }

    public ActivityCalcRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length 10 is the highest index in viewIdIndexes, 9 for the loading view, plus
        // one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndexes));
    }

    private ActivityCalcRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 4 (the answer
        // list) goes first and slot 1 second. A changed layout id or view type must be matched
        // here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (View) bindings[1], (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (LoadingView) bindings[9], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under the data-binding tag lets library lookups on the root view
        // return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll() and executeBindings() use to write them.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local-field count passed in the constructor is 0, so nothing is observed and every
        // change report is declined.
        return false;
    }
}
