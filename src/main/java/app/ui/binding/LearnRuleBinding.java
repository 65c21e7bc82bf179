/*
 * Declares the view fields of a screen with two tab texts, an image and a swipe-controlled view
 * pager. A subclass fills them from the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class LearnRuleBinding extends ViewDataBinding {
  public final ImageView ivLearnRule;

  public final TextView tvTabDaily;

  public final TextView tvTabGlobal;

  public final SwipeInterceptViewPager viewPager;

  public LearnRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLearnRule, TextView tvTabDaily, TextView tvTabGlobal,
      SwipeInterceptViewPager viewPager) {
    // Passes the component, root and observed-field count to ViewDataBinding before any view field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLearnRule = ivLearnRule;
    this.tvTabDaily = tvTabDaily;
    this.tvTabGlobal = tvTabGlobal;
    this.viewPager = viewPager;
  }
}
