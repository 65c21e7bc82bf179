/*
 * Declares the view fields of a skin selection screen: a RelativeLayout container, a tab layout, a
 * swipe-controlled pager, a loading view and a network-error stub.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.skin.SkinSelectTabLayout;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class SkinBinding extends ViewDataBinding {
  public final View loadingLayout;

  /**
   * Has no view or binding until the stub is inflated.
   */
  public final ViewStubProxy networkErrorViewStub;

  /**
   * In the subclass, this is the layout root itself, from slot 0, not a child view.
   */
  public final RelativeLayout skinContainer;

  public final SkinSelectTabLayout skinTabLayout;

  public final SwipeInterceptViewPager skinViewPager;

  public SkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loadingLayout, ViewStubProxy networkErrorViewStub, RelativeLayout skinContainer,
      SkinSelectTabLayout skinTabLayout, SwipeInterceptViewPager skinViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.networkErrorViewStub = networkErrorViewStub;
    this.skinContainer = skinContainer;
    this.skinTabLayout = skinTabLayout;
    this.skinViewPager = skinViewPager;
  }
}
