/*
 * Keeps the loading view, QR code image, reload stub proxy and tip text of the login QR layout for
 * ActivityLoginBindingImpl. The QR background ImageView is taken but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.CropWhiteSpaceImageView;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class LoginQrBaseBinding extends ViewDataBinding {
    public final View loadingView;
    public final CropWhiteSpaceImageView qrCodeImage;
    /**
     * ActivityLoginBindingImpl sets this proxy's containing binding and runs the proxy's inflated
     * binding in executeBindings().
     */
    public final ViewStubProxy reloadViewStub;
    public final TextView tipText;
    public LoginQrBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View loadingLayout, ImageView loginQrBg, CropWhiteSpaceImageView loginQrCode
        , ViewStubProxy qrcodeReloadViewStub, TextView tipLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingLayout;
        this.qrCodeImage = loginQrCode;
        this.reloadViewStub = qrcodeReloadViewStub;
        this.tipText = tipLogin;
    }
}
