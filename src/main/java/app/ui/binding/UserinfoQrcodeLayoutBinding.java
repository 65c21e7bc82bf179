/*
 * Holds the views of the user QR code layout for data binding subclasses, including a stub proxy
 * for a reload view that is only inflated on demand. The constructor hands the binding component,
 * root and local field count to ViewDataBinding, then stores each view argument in its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.CropWhiteSpaceImageView;
import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class UserinfoQrcodeLayoutBinding extends ViewDataBinding {
    public final Group contentGroup;
    public final CropWhiteSpaceImageView cropImage;
    public final TextView hintText;
    public final LoadingView loadingView;
    public final ImageView qrCodeImage;
    /**
     * The proxy wraps a ViewStub, so the reload view behind it exists only once the stub has been
     * inflated. Reach it through this proxy rather than holding a view reference.
     */
    public final ViewStubProxy reloadStub;

    /**
     * The parameter order is loadingView, qrCodeImage, cropImage, contentGroup, reloadStub,
     * hintText. This is not the field order, and callers pass array slots to match it by position.
     */
    public UserinfoQrcodeLayoutBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final LoadingView loadingView, final ImageView qrCodeImage, final CropWhiteSpaceImageView cropImage, final Group contentGroup, final ViewStubProxy reloadStub, final TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.qrCodeImage = qrCodeImage;
        this.cropImage = cropImage;
        this.contentGroup = contentGroup;
        this.reloadStub = reloadStub;
        this.hintText = hintText;
    }
}
