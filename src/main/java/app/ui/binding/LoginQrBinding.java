/*
 * Declares the view fields of a login QR screen: the code image, a close button, a tip, a
 * LoadingView and a reload stub, all set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class LoginQrBinding extends ViewDataBinding {
  public final LoadingView loadingLayout;

  public final ImageView loginQrClose;

  public final ImageView loginQrCode;

  /**
   * Gives no view or binding until it is inflated; the subclass checks for null before using its
   * binding.
   */
  public final ViewStubProxy qrcodeReloadViewStub;

  public final TextView tipLogin;

  public LoginQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingLayout, ImageView loginQrBg, ImageView loginQrClose, ImageView loginQrCode,
      ViewStubProxy qrcodeReloadViewStub, TextView tipLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loginQrClose = loginQrClose;
    this.loginQrCode = loginQrCode;
    this.qrcodeReloadViewStub = qrcodeReloadViewStub;
    this.tipLogin = tipLogin;
  }
}
