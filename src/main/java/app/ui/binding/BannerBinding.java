/*
 * Abstract binding base for a banner layout. Its constructor takes ten views but forwards only the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BannerBinding extends ViewDataBinding {

  /**
   * The view arguments are accepted and dropped; no field is set from them.
   */
  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View shapeView
      , cn.bingoogolapple.bgabanner.BGABanner banner
      , android.widget.TextView btnTitle
      , android.widget.ImageView btnVipInfo
      , android.widget.ImageView ivIcon
      , android.widget.ImageView ivQqGroup
      , android.widget.ImageView ivQrCode
      , android.widget.ImageView ivVipInfo
      , android.view.View rootBanner
      , com.miroria.wearkid.ui.widget.MarqueeTextView textMarquee
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }


}
