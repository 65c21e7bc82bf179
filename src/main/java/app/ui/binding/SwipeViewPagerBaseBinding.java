/*
 * Exposes the icon, title and subtitle of a tab header plus a swipe view pager. Each is kept in a
 * final field that the constructor sets once from views a subclass has mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class SwipeViewPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tabSubtitle;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final SwipeInterceptViewPager viewPager;

  public SwipeViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView tabSubtitle, TextView tabTitle, SwipeInterceptViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tabSubtitle = tabSubtitle;
    this.tabTitle = tabTitle;
    this.viewPager = viewPager;
  }
}
