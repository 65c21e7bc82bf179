/*
 * Maps the library-handbook layout's views. Twenty-one ids are mapped to slots 2 to 22, and the
 * library fills a 23-slot array. The private constructor passes typed slots to the superclass,
 * keeps slots 0 and 1 as the outer and inner ConstraintLayouts, and wraps the error ViewStub in a
 * proxy. invalidateAll() sets the flag word, hasPendingBindings() reads it and executeBindings()
 * clears it. executeBindings() then forwards to the error view's binding only once the stub has
 * produced one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.history.home.widget.HistoryDynastyProgressBar;
import com.miroria.wearkid.pro.R;

public class LibraryHandbookBindingImpl extends HistoryDynastyBaseBinding {

    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags = -1L;
    /**
     * Slots 0 and 1 have no id in the table. The library fills them from the layout's binding
     * markers, and they are read as the outer and inner ConstraintLayouts.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout innerLayout;

    // Maps view ids to their index in the bindings array.
    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.loading_layout, 2);
        viewIdIndexes.put(R.id.iv_library_handbook_background, 3);
        viewIdIndexes.put(R.id.iv_library_handbook_background2, 4);
        viewIdIndexes.put(R.id.network_error_view_stub, 5);
        viewIdIndexes.put(R.id.library_handbook_group, 6);
        viewIdIndexes.put(R.id.library_handbook_level_group, 7);
        viewIdIndexes.put(R.id.iv_library_handbook_title, 8);
        viewIdIndexes.put(R.id.library_level_background, 9);
        viewIdIndexes.put(R.id.tv_library_level_title_left, 10);
        viewIdIndexes.put(R.id.img_library_level_book, 11);
        viewIdIndexes.put(R.id.tv_library_level_title_m, 12);
        viewIdIndexes.put(R.id.tv_library_level_title_right, 13);
        viewIdIndexes.put(R.id.library_level_progress, 14);
        viewIdIndexes.put(R.id.tv_library_level_desc, 15);
        viewIdIndexes.put(R.id.library_rule_background, 16);
        viewIdIndexes.put(R.id.tv_library_rule_title, 17);
        viewIdIndexes.put(R.id.tv_library_rule_desc, 18);
        viewIdIndexes.put(R.id.library_branch_layout, 19);
        viewIdIndexes.put(R.id.tv_library_branch_title, 20);
        viewIdIndexes.put(R.id.tv_library_branch_desc, 21);
        viewIdIndexes.put(R.id.rv_library_branch, 22);
    }

    public LibraryHandbookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the highest mapped index, 22 for the branch list, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdIndexes));
    }

    private LibraryHandbookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order differs from index order, so each cast must match its
        // parameter type. The ViewStub at index 5 is wrapped in a new ViewStubProxy.
        super(bindingComponent, root, 0, (ImageView) bindings[11], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[8], (LinearLayout) bindings[19], (Group) bindings[6], (Group) bindings[7], (View) bindings[9], (HistoryDynastyProgressBar) bindings[14], (View) bindings[16], (View) bindings[2], new ViewStubProxy((ViewStub) bindings[5]), (RecyclerView) bindings[22], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[18], (TextView) bindings[17]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both layouts have their tags cleared before the root is given the data-binding tag.
        this.innerLayout = (ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        // The stub wrapper is given this binding before the root is tagged and invalidateAll() runs.
        this.errorViewStub.setContainingBinding(this);
        // Tagging the root with this binding lets the library's lookup from the root view return
        // this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The flag is set to 1 rather than back to -1. Any non-zero value counts as pending, so
     * hasPendingBindings() reports true until executeBindings() runs.
     */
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The flags are cleared under the lock, but the forward to the stub's binding runs outside it.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The stub's binding may be null, for example before anything has been assigned to it. It
        // is forwarded to only when present, after this binding's own flags are cleared.
        ViewDataBinding stubBinding = this.errorViewStub.getBinding();
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }

    /**
     * With a zero local-field count nothing is observed, so every change report is declined.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
