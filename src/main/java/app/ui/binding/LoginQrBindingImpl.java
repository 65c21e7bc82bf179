package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

public class LoginQrBindingImpl extends LoginQrBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers differ from the other layouts: here the loading view is slot 4, not 1.
    sViewsWithIds.put(R.id.login_qr_bg, 1);
    sViewsWithIds.put(R.id.login_qr_code, 2);
    sViewsWithIds.put(R.id.qrcode_reload_view_stub, 3);
    sViewsWithIds.put(R.id.loading_layout, 4);
    sViewsWithIds.put(R.id.tip_login, 5);
    sViewsWithIds.put(R.id.login_qr_close, 6);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public LoginQrBindingImpl(d.k.f_2 bindingComponent, View root) {
    // 7 is one more than the highest slot (6).
    this(bindingComponent, root, k(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private LoginQrBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
    // bindings[4] must be a LoadingView in the layout, or this cast throws ClassCastException. The
    // order follows LoginQrBinding's parameters.
    super(bindingComponent, root, 0, (LoadingView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[2], new d.k.n_2((ViewStub) bindings[3]), (TextView) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.qrcodeReloadViewStub.e = this;
    root.setTag(d.k.p.a.dataBinding, this);
    h();
  }

  @Override
  public void h() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    p();
  }

  @Override
  public boolean g() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean m(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void c() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    ViewDataBinding inflatedBinding = this.qrcodeReloadViewStub.b;
    if (inflatedBinding != null) {
        inflatedBinding.d();
    }
  }
}
