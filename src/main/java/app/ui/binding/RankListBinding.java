/*
 * Binds the rank list screen: mapBindings fills seven slots, with the list_common_layout include
 * as a RecyclerLoadingBinding and three ViewStubs wrapped in ViewStubProxy objects for the left
 * menu, the menu and the network error view. Invalidation, pending checks and the lifecycle owner
 * are forwarded to the include. A change the include reports through local field 0 ORs bit 1 into
 * the dirty word. executeBindings() clears the word, then runs the include and each stub binding
 * that has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import f.j.a.binding.RecyclerLoadingBinding;
import com.miroria.wearkid.pro.R;

public class RankListBinding extends RankListBaseBinding {
    /**
     * One include, found inside the root at slot 0 and bound into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public RankListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the include at 1 and the mapped views at 2 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the mapped root and the ConstraintLayout the base stores as rootLayout.
        // The stubs in slots 3, 5 and 6 become menuLeftStub, menuStub and networkErrorStub, in
        // that order.
        super(bindingComponent, root, 1, (RecyclerLoadingBinding) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[4], new ViewStubProxy((ViewStub) bindings[3]), new ViewStubProxy((ViewStub) bindings[5]), new ViewStubProxy((ViewStub) bindings[6]), (View) bindings[2]);
        this.mDirtyFlags = -1L;
        // rootLayout was stored by the base constructor, so it is read from the field here rather
        // than from the array.
        this.rootLayout.setTag(null);
        // Each proxy is linked to this binding before any stub can be inflated, so a binding
        // created on inflation is associated with this one.
        this.menuLeftStub.setContainingBinding(this);
        this.menuStub.setContainingBinding(this);
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll() sets value 2. Value 1 comes only from onChangeCommonListLayout, so after a
            // change the word is 2 | 1 = 3.
            this.mDirtyFlags = 2;
        }
        // The include is reset together with this binding, before requestRebind().
        this.commonListLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding whose own word is clean still reports pending work when its include has some.
        if (this.commonListLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this binding.
        this.commonListLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the include, the one field reserved by the count passed to the
                // constructor.
                return onChangeCommonListLayout((RecyclerLoadingBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCommonListLayout(RecyclerLoadingBinding CommonListLayout, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the word as it
        // was.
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
        // The include is run first, before any stub binding.
        executeBindingsOn(this.commonListLayout);
        // Each stub's getBinding() returns null until it is inflated, so only inflated stubs are
        // run, in the order left menu, menu, network error.
        ViewDataBinding childBinding = this.menuLeftStub.getBinding();
        if (childBinding != null) {
            executeBindingsOn(childBinding);
        }
        ViewDataBinding childBinding2 = this.menuStub.getBinding();
        if (childBinding2 != null) {
            executeBindingsOn(childBinding2);
        }
        ViewDataBinding childBinding3 = this.networkErrorStub.getBinding();
        if (childBinding3 != null) {
            executeBindingsOn(childBinding3);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The include sits in the view at slot 0 and is bound into slot 1 from the
        // list_common_layout resource.
        includedLayouts.setIncludes(0, new String[]{"list_common_layout"}, new int[]{1}, new int[]{R.layout.list_common_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rank_list_bg, 2);
        sViewsWithIds.put(R.id.menu_view_left_stub, 3);
        sViewsWithIds.put(R.id.list_title, 4);
        sViewsWithIds.put(R.id.menu_view_stub, 5);
        sViewsWithIds.put(R.id.network_error_view_stub, 6);
    }
}
