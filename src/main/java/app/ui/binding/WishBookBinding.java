/*
 * Concrete binding for the wish book page, with no variables or included layouts. mapBindings
 * fills seven slots, the private constructor casts them into the parent's fields, and the error
 * stub is wrapped in a ViewStubProxy tied to this binding. dirtyFlags, guarded by this object's
 * lock, is set to 1 by invalidateAll and cleared by executeBindings. executeBindings then forwards
 * to the error stub's binding only once the stub has produced one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class WishBookBinding extends WishBookBaseBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // The numbers are the slots cast in the private constructor. Slot 0 is the root
        // ConstraintLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_layout, 1);
        viewsWithIds.put(R.id.iv_bg_top, 2);
        viewsWithIds.put(R.id.iv_bg_bot, 3);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.rv_wish_book_list, 5);
        viewsWithIds.put(R.id.network_error_view_stub, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public WishBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private WishBookBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 3, iv_bg_bot, fills bgBottomImage and slot 2, iv_bg_top, fills bgTopImage, because
        // the parent lists the bottom image first.
        super(bindingComponent, root, 0, (ImageView) os[3], (ImageView) os[2], (View) os[1],
                new ViewStubProxy((ViewStub) os[6]), (RecyclerView) os[5], (TextView) os[4]);


        // The stub is linked before invalidateAll() runs at the end of the constructor.
        this.errorViewStub.setContainingBinding(this);
        this.rootLayout = (ConstraintLayout) os[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);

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
            if (dirtyFlags != 0) {
                // Any nonzero value, including the initial -1, means a rebind is owed.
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

        // errorViewStub.getBinding() may be null; executeBindingsOn() is then skipped.
        ViewDataBinding errorViewStubBinding0 = this.errorViewStub.getBinding();
        if (null != errorViewStubBinding0) {
            executeBindingsOn(errorViewStubBinding0);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is ever reported.
        return false;
    }


}
