/*
 * Connects the note square layout's four slots to the DrawPartBinding fields. Slot 0 is the root
 * DrawPartConstraintLayout, slot 1 a loading view, slot 2 the list, and slot 3 the network error
 * stub wrapped in a ViewStubProxy. No variables are bound, so dirtyFlags only tracks whether a
 * rebind is owed. executeBindings clears it and forwards to the stub's binding when one exists.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;

/**
 * Binds the note square list layout. There are no included layouts, so mapBindings gets null for them.
 */
public class NoteSquareBinding extends DrawPartBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // The numbers are the slot indexes cast in the private constructor. Slot 0 stays free for
        // the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_layout, 1);
        viewsWithIds.put(R.id.rv_note_square_list, 2);
        viewsWithIds.put(R.id.network_error_view_stub, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
     * flags to 1.
     */
    public long dirtyFlags = -1L;

    public NoteSquareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private NoteSquareBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 0 is cast to DrawPartConstraintLayout, so the layout root must be that type. The
        // other slots follow the parent's parameter order.
        super(bindingComponent, root, 0, (DrawPartConstraintLayout) os[0], (View) os[1],
                new ViewStubProxy((ViewStub) os[3]), (RecyclerView) os[2]);


        this.drawPartContainer.setTag(null);
        // Gives the proxy this binding as its container, which it uses when the stub inflates and
        // creates a binding.
        this.drawEmptyStub.setContainingBinding(this);

        // invalidateAll() runs last so every field is set first.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            dirtyFlags = 0;
        }

        // emptyStub.getBinding() may be null; executeBindingsOn() is then skipped.
        ViewDataBinding emptyStubBinding0 = this.drawEmptyStub.getBinding();
        if (null != emptyStubBinding0) {
            executeBindingsOn(emptyStubBinding0);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is reported.
        return false;
    }


}
