/*
 * Base holder for the wish list screen. The constructor stores the bottom and top background
 * images, a loading layout, a proxy for an on-demand error stub and the wish recycler view as
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WishListBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bottomBackground;

  @NonNull
  public final ImageView topBackground;

  /**
   * Typed only as View, so callers can show or hide it but need a cast for anything specific to
   * its layout type.
   */
  @NonNull
  public final View loadingLayout;

  @NonNull
  public final ViewStubProxy errorStub;

  @NonNull
  public final RecyclerView wishRecyclerView;

  public WishListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomBackground, ImageView topBackground, View loadingLayout, ViewStubProxy errorStub,
      RecyclerView wishRecyclerView, TextView titletxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBackground = bottomBackground;
    this.topBackground = topBackground;
    this.loadingLayout = loadingLayout;
    this.errorStub = errorStub;
    this.wishRecyclerView = wishRecyclerView;
  }

}
