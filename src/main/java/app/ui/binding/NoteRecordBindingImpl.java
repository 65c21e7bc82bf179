/*
 * Binds the note record layout. mapBindings fills a five-slot array, and the private constructor
 * wraps the two ViewStub slots in ViewStubProxy objects, casts the loading view and list, and
 * links both proxies back to this binding. executeBindings() clears the dirty flag, then runs any
 * binding already inflated from either stub. One rebind of this screen therefore also rebinds
 * whichever of the empty or error layouts has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class NoteRecordBindingImpl extends NoteRecordBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.network_error_view_stub, 2);
        sViewsWithIds.put(R.id.rv_note_record_list, 3);
        // Slot 4 is the empty-note stub and slot 2 the network error stub. Both are built into
        // ViewStubProxy objects rather than cast in the constructor below.
        sViewsWithIds.put(R.id.empty_no_note_view_stub, 4);
    }

    public NoteRecordBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // Five slots: 0 for the ConstraintLayout root and 1 to 4 for the ids above. For example,
        // loading_layout lands in slot 1 and rv_note_record_list in slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NoteRecordBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, new ViewStubProxy((android.view.ViewStub) bindings[4])
        , (android.view.View) bindings[1]
        , new ViewStubProxy((android.view.ViewStub) bindings[2])
        , (com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView) bindings[3]
        );
        // Links the proxy to this binding, so a layout later inflated from the stub is bound as a
        // child of this one. This must come after super, because the proxy field is assigned
        // there.
        this.emptyNoteStub.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the flags to 1 and then calls requestRebind(). hasPendingBindings() stays true until executeBindings() zeroes the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, as 0 is passed for the local field count, so every change is
        // ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each stub's binding is checked separately, since either may be null while the other is not.
        ViewDataBinding emptyNoteStubbinding = this.emptyNoteStub.getBinding();
        if (emptyNoteStubbinding != null) {
            executeBindingsOn(emptyNoteStubbinding);
        }
        ViewDataBinding networkErrorStubbinding = this.networkErrorStub.getBinding();
        if (networkErrorStubbinding != null) {
            executeBindingsOn(networkErrorStubbinding);
        }
    }
}
