/*
 * Abstract holder of the home-list views, filled once by a subclass constructor. The loading stub
 * arrives already wrapped in a proxy so it can be inflated later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.HomeFloatRecentPlayBgLayout;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

public abstract class HomeListBinding extends ViewDataBinding {
  
  public final View scrollTopButton;
  
  public final HomeFloatRecentPlayBgLayout floatingRecentLayout;
  
  public final PlayStateLottieAnimationView playStateAnimation;
  
  public final RelativeLayout rootLayout;
  
  public final ViewStubProxy loadingStub;
  
  public final RecyclerView homeListView;
  
  /**
   * rootLayout is stored here, and the subclass relies on it by clearing its tag right after this
   * constructor returns. All six view parameters are kept.
   */
  public HomeListBinding(Object bindingComponent, View root, int localFieldCount, View scrollTopButton, HomeFloatRecentPlayBgLayout floatingRecentLayout, PlayStateLottieAnimationView playStateAnimation, RelativeLayout rootLayout, ViewStubProxy loadingStub, RecyclerView homeListView) {
    super(bindingComponent, root, localFieldCount);
    this.scrollTopButton = scrollTopButton;
    this.floatingRecentLayout = floatingRecentLayout;
    this.playStateAnimation = playStateAnimation;
    this.rootLayout = rootLayout;
    this.loadingStub = loadingStub;
    this.homeListView = homeListView;
  }
}
