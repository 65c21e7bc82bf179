/*
 * Binds the login QR layout. mapBindings fills seven slots, with the root ConstraintLayout in slot
 * 0 and the id-mapped views in slots 1 to 6, and the private constructor casts them into the base
 * fields. invalidateAll() sets dirtyFlags to 0x1 and schedules a rebind. executeBindings() clears
 * the flag and, once the reload stub is inflated, runs its binding's pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

public class LoginQrBindingImpl extends LoginQrBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.login_qr_bg, 1);
    sViewsWithIds.put(R.id.login_qr_code, 2);
    sViewsWithIds.put(R.id.qrcode_reload_view_stub, 3);
    sViewsWithIds.put(R.id.loading_layout, 4);
    sViewsWithIds.put(R.id.tip_login, 5);
    sViewsWithIds.put(R.id.login_qr_close, 6);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public LoginQrBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private LoginQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, slot
    // 4, loading_layout, goes first as the LoadingView, and slot 6, login_qr_close, goes third.
    super(bindingComponent, root, 0, (LoadingView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[2], new ViewStubProxy((ViewStub) bindings[3]), (TextView) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Set before invalidateAll(), so any later stub inflation is attached to this binding.
    this.qrcodeReloadViewStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    ViewDataBinding inflatedBinding = this.qrcodeReloadViewStub.getBinding();
    if (inflatedBinding != null) {
        executeBindingsOn(inflatedBinding);
    }
  }
}
