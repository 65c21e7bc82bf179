/*
 * Maps the competition-result layout's views. Ids are mapped to slots 1 to 10, and the library
 * fills an eleven-slot array. The private constructor passes typed slots to the superclass and
 * keeps slot 0 as the root layout. dirtyFlags starts at -1, becomes 1 when the constructor calls
 * invalidateAll(), and returns to 0 in executeBindings(), which binds nothing else.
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

public class CompetitionResultBindingImpl extends StatsBaseBinding {

    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    // Maps view ids to their index in the bindings array.
    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.nc_room_bg, 1);
        viewIdIndexes.put(R.id.nc_title, 2);
        viewIdIndexes.put(R.id.nc_rank, 3);
        viewIdIndexes.put(R.id.nc_start, 4);
        viewIdIndexes.put(R.id.success_num_bg, 5);
        viewIdIndexes.put(R.id.nc_class_time_hint, 6);
        viewIdIndexes.put(R.id.nc_class_time, 7);
        viewIdIndexes.put(R.id.fail_num_bg, 8);
        viewIdIndexes.put(R.id.iv_competition_looser, 9);
        viewIdIndexes.put(R.id.nc_word_count, 10);
    }

    public CompetitionResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdIndexes));
    }

    private CompetitionResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor fixes the order of the casts: slot 8 comes first and slot 5
        // last. Moving a view to another slot means changing both the id table and this call.
        super(bindingComponent, root, 0, (View) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[1], (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[10], (View) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind() runs after the lock is released, so scheduling never happens while this
        // object is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // The zero local-field count passed in the constructor means no observable fields are
        // registered, so every change report is declined and no rebind follows.
        return false;
    }
}
