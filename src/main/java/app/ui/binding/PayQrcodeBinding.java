/*
 * Declares the view fields of a payment QR screen: the code image in a whitespace-cropping view, a
 * tip, a voice hint image with scrolling text, a loading view and a reload stub.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.CropWhiteSpaceImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class PayQrcodeBinding extends ViewDataBinding {
  public final ImageView ivPayQrcodeVoiceImg;

  public final View loadingLayout;

  /**
   * Typed as the project's cropping image view, so the subclass must cast its slot to that class.
   */
  public final CropWhiteSpaceImageView payQrcode;

  public final TextView payQrcodeTip;

  /**
   * Has no view or binding until the stub is inflated.
   */
  public final ViewStubProxy qrcodeReloadViewStub;

  public final MarqueeTextView tvPayQrcodeVoiceText;

  public PayQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPayQrcodeVoiceImg, View loadingLayout, CropWhiteSpaceImageView payQrcode,
      ImageView payQrcodeBg, TextView payQrcodeTip, ViewStubProxy qrcodeReloadViewStub,
      MarqueeTextView tvPayQrcodeVoiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPayQrcodeVoiceImg = ivPayQrcodeVoiceImg;
    this.loadingLayout = loadingLayout;
    this.payQrcode = payQrcode;
    this.payQrcodeTip = payQrcodeTip;
    this.qrcodeReloadViewStub = qrcodeReloadViewStub;
    this.tvPayQrcodeVoiceText = tvPayQrcodeVoiceText;
  }
}
