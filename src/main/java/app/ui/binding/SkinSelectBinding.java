/*
 * Abstract binding holding a RecyclerView, an ImageView, a loading view and a ViewStubProxy for a
 * network error layout; the concrete subclass finds the views and the constructor assigns each
 * final field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SkinSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSkinSelectScrollTop;

  @NonNull
  public final ViewStubProxy networkErrorStub;

  @NonNull
  public final RecyclerView rvSkinSelect;

  public SkinSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSkinSelectScrollTop, View loadingLayout, ViewStubProxy networkErrorViewStub,
      RecyclerView rvSkinSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkinSelectScrollTop = btnSkinSelectScrollTop;
    this.loadingLayout = loadingLayout;
    this.networkErrorStub = networkErrorViewStub;
    this.rvSkinSelect = rvSkinSelect;
  }

  /**
   * Declared after the constructor but, being final, still assigned there exactly once.
   */
  @NonNull
  public final View loadingLayout;

}
