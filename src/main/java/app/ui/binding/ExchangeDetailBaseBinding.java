/*
 * Abstract binding base for an exchange-detail layout. Its constructor takes thirteen views,
 * including text switchers, image buttons and a loading view. It forwards only the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExchangeDetailBaseBinding extends ViewDataBinding {

  /**
   * None of the view arguments is stored, so this class exposes no view fields to subclasses or
   * callers.
   */
  public ExchangeDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextSwitcher btnExperienceExplain
      , android.widget.TextView btnInviteCode
      , androidx.constraintlayout.widget.ConstraintLayout experienceTabLayout
      , androidx.constraintlayout.widget.ConstraintLayout getDetailsRuleLayout
      , android.widget.ImageButton ibExchangeInfo
      , android.widget.ImageButton ibTipClose
      , android.widget.ImageButton ibWholeClose
      , android.widget.ImageButton ibWholeTip
      , android.widget.TextSwitcher noteExplainTitle
      , com.miroria.wearkid.ui.widget.LoadingView tableViewLayout
      , android.widget.TextView tvGetIntegral
      , android.widget.TextView tvSurplusIntegral
      , com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView useInviteCode
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }


}
