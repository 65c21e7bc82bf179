/*
 * Binds the rule-explanation screen layout. The static tables map 16 view slots and one included
 * layout into the array that the private constructor casts, slot by slot, into the base class. The
 * included binding, noteBinding, is the one observed field: a change on it sets dirty bit 0x1
 * through onFieldChange, while invalidateAll sets 0x2 and also invalidates the included binding.
 * executeBindings sets no values of its own. It clears the flags, then runs the included binding
 * and, once the stub is inflated, the stub's binding. hasPendingBindings is true while either this
 * binding or the included one has work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class ActivityRuleExplainBindingImpl extends MyNoteBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static
    {
        // The 16 must equal the slot count passed to ViewDataBinding.mapBindings below. Slots run from 0 to
        // 15.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        // Slot 1, the root ConstraintLayout kept as rootLayout, is the parent of one include. That
        // include's binding lands in slot 3 and is inflated from the named layout.
        INCLUDES.setIncludes
            (1, new String[]{"note_exchange_experience_layout"}, new int[]{3}, new int[]{R.layout.note_exchange_experience_layout});
        // Each value is the view's slot in the bindings array. Slots 0, 1 and 3 are absent because
        // 0 and 1 are tagged views and 3 is the include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.loading_layout, 2);
        VIEW_IDS.put(R.id.network_error_view_stub, 4);
        VIEW_IDS.put(R.id.btn_experience_explain, 5);
        VIEW_IDS.put(R.id.btn_note_explain, 6);
        VIEW_IDS.put(R.id.barrier_tab_view, 7);
        VIEW_IDS.put(R.id.tv_tip_rule, 8);
        VIEW_IDS.put(R.id.iv_xiaoya_ip, 9);
        VIEW_IDS.put(R.id.get_details_rule_layout, 10);
        VIEW_IDS.put(R.id.tv_get_details_rule_title, 11);
        VIEW_IDS.put(R.id.tv_get_details, 12);
        VIEW_IDS.put(R.id.note_exchange_rule_layout, 13);
        VIEW_IDS.put(R.id.tv_note_exchange_rule_title, 14);
        VIEW_IDS.put(R.id.tv_note_exchange_track_details, 15);
    }
    /**
     * All bits start set, so a new instance reports pending work until executeBindings() clears them.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public ActivityRuleExplainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a 16-element array by slot, using INCLUDES for
        // the include and VIEW_IDS for views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }
    /**
     * Arguments follow the base constructor's order, not slot order. Slot 4 is wrapped in a
     * ViewStubProxy so the stub can be inflated later and its binding reached.
     */
    private ActivityRuleExplainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single case 0 handled in onFieldChange().
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , (AwardBackgroundBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[1];
        // The tags on slots 0 and 1 served only to locate those views during mapBindings, so they
        // are cleared once the views are stored.
        this.rootLayout.setTag(null);
        // the stub's inflated binding is contained in this one
        this.viewStub.setContainingBinding(this);
        this.scrollView.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, after every field is assigned, because invalidateAll() also calls into noteBinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. Because this is an assignment, it replaces any 0x1
                // left by onChangeNoteBinding.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well makes it rebind in the same pass as this one.
        noteBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so callers that wait on
        // this binding also wait on the include.
        if (noteBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock before binding means a change that arrives during the pass
            // sets a bit again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noteBinding);
        // viewStub.getBinding() may be null, and executeBindingsOn() is then skipped for it.
        ViewDataBinding stubBinding = viewStub.getBinding();
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding, the single field registered through the count
            // of 1 passed to the base constructor.
            case 0 :
                return onChangeNoteBinding((AwardBackgroundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoteBinding(AwardBackgroundBinding noteBinding, int fieldId) {
            // fieldId 0 is the library's id for "all properties changed". Other property ids of
            // the included binding are ignored here.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that the binding is dirty, so it requests a
                // rebind.
                return true;
            }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so its observation follows this
        // screen's lifecycle.
        noteBinding.setLifecycleOwner(lifecycleOwner);
    }
}
