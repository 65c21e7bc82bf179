/*
 * Declares the view fields of a rules screen: top and bottom background images, a rule text, a
 * loading view and a network-error stub, all assigned once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class TitleRuleBinding extends ViewDataBinding {
  public final ImageView ivBgBot;

  public final ImageView ivBgTop;

  public final View loadingLayout;

  /**
   * Has no view or binding until the stub is inflated.
   */
  public final ViewStubProxy networkErrorViewStub;

  public final TextView tvRule;

  public TitleRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBgBot, ImageView ivBgTop, View loadingLayout, ViewStubProxy networkErrorViewStub,
      TextView tvRule, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgBot = ivBgBot;
    this.ivBgTop = ivBgTop;
    this.loadingLayout = loadingLayout;
    this.networkErrorViewStub = networkErrorViewStub;
    this.tvRule = tvRule;
  }
}
