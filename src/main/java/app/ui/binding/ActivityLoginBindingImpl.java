/*
 * Binds the inflated login QR layout. The constructor gets seven views from mapBindings by slot.
 * It passes the loading view, QR background, QR code image, reload stub proxy and tip text to
 * LoginQrBaseBinding, and keeps the scroll view and root ConstraintLayout itself. There are no
 * variables or observed fields, so mDirtyFlags only records whether a rebind is pending.
 * invalidateAll() sets it and requests a rebind, and executeBindings() clears it and then runs the
 * reload stub's own binding once that stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CropWhiteSpaceImageView;

public class ActivityLoginBindingImpl extends LoginQrBaseBinding {

    /**
     * Gives each listed view id its slot in the array mapBindings returns. Slots 0 and 1, the
     * scroll view and root layout, are not listed here, and the size of 7 passed to mapBindings
     * covers slots 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.login_qr_bg, 3);
        sViewsWithIds.put(R.id.login_qr_code, 4);
        sViewsWithIds.put(R.id.qrcode_reload_view_stub, 5);
        sViewsWithIds.put(R.id.tip_login, 6);
    }
    /**
     * Every bit starts set, so hasPendingBindings() is true until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final ConstraintLayout rootLayout;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Zero local fields means this binding observes nothing, which is why onFieldChange() can
        // always return false. The casts must follow the base constructor's parameter order, not
        // slot order: slot 5 goes in fourth, wrapped in a new ViewStubProxy.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (ImageView) bindings[3]
                , (CropWhiteSpaceImageView) bindings[4]
                , new ViewStubProxy((ViewStub) bindings[5])
                , (TextView) bindings[6]
                );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Points the proxy back at this binding through setContainingBinding before the first invalidateAll() call.
        this.reloadViewStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, since 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the stub's binding exists only once the stub has been inflated
        ViewDataBinding stubBinding = this.reloadViewStub.getBinding();
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }
}
