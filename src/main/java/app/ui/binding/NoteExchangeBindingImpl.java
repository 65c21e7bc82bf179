/*
 * Binds the note exchange layout, which nests an included binding and a network error stub.
 * mapBindings fills five slots using both sIncludes and sViewsWithIds, and the constructor passes
 * the loading view, the wrapped stub and the included binding up. The dirty flags use 0x2 for a
 * full invalidation and 0x1 for a change reported by the include. invalidateAll() and
 * setLifecycleOwner() also forward to the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class NoteExchangeBindingImpl extends ActivityNoteExchangeExperienceBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view at slot 1, and its binding is stored at slot 3 of the
        // five-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] { "note_exchange_experience_layout"},
            new int[] { 3 },
            new int[] { R.layout.note_exchange_experience_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
    }
    // views
    public final ScrollView scrollRoot;

    public final ConstraintLayout contentLayout;
    public NoteExchangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoteExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field id 0 is the included binding, handled in onFieldChange().
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[4])
            , (AwardBackgroundBinding) bindings[3]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The include is bound on every pass, not only when bit 0x1 is set. The stub's binding
        // follows only if the stub has been inflated.
        executeBindingsOn(exchangeExperienceLayout);
        if (this.networkErrorStub.getBinding() != null) {
            executeBindingsOn(this.networkErrorStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also true whenever the include's own hasPendingBindings() is true.
        if (exchangeExperienceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the include, so its views are rebound on the next pass, which
        // executeBindings() starts through executeBindingsOn().
        exchangeExperienceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        // Any other local id falls through to false, which leaves the flags unchanged.
        case 0 :
            return onChangeExchangeExperienceLayout((AwardBackgroundBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner as this binding, so its lifecycle-aware bindings follow
        // the same lifecycle.
        exchangeExperienceLayout.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeExchangeExperienceLayout(AwardBackgroundBinding exchangeExperienceLayout, int fieldId) {
        // Only fieldId 0 sets a bit. For example, flags at 0x2 after invalidateAll() become 0x3,
        // and returning true lets the base class schedule a rebind. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
