/*
 * Declares the view fields of a screen that shows a QR code image, with a loading view, a tip text
 * and a reload view stub. A generated subclass supplies the views from the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class CustomQrBinding extends ViewDataBinding {
  public final ImageView customQrCode;

  public final View loadingLayout;

  /**
   * Until the stub is inflated, the proxy holds no view or binding.
   */
  public final ViewStubProxy qrcodeReloadViewStub;

  public final TextView tipCustom;

  public CustomQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView customQrBg, ImageView customQrCode, View loadingLayout,
      ViewStubProxy qrcodeReloadViewStub, TextView tipCustom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customQrCode = customQrCode;
    this.loadingLayout = loadingLayout;
    this.qrcodeReloadViewStub = qrcodeReloadViewStub;
    this.tipCustom = tipCustom;
  }
}
