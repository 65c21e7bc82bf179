/*
 * Declares the view fields of a panel: a cover image and an avatar image, two lists, an empty view
 * and a network-error stub. It also holds an included binding, which the constructor links to this
 * one when present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  /**
   * Holds an included RankingItemBaseBinding; it may be null, in which case no link is made.
   */
  public final RankingItemBaseBinding panelViewModel;

  public final ImageView ivCover;

  public final ImageView ivAvatar;

  public final View emptyView;

  /**
   * Has no view or binding until the stub is inflated.
   */
  public final ViewStubProxy networkErrorViewStub;

  public final RecyclerView rvList;

  public final RecyclerView rvTabs;

  public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RankingItemBaseBinding panelViewModel, ImageView ivCover, ImageView ivAvatar, View emptyView,
      ViewStubProxy networkErrorViewStub, RecyclerView rvList, RecyclerView rvTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelViewModel = panelViewModel;
    // the included binding keeps a reference to its containing binding
    if (panelViewModel != null) {
      setContainedBinding(panelViewModel);
    }
    this.ivCover = ivCover;
    this.ivAvatar = ivAvatar;
    this.emptyView = emptyView;
    this.networkErrorViewStub = networkErrorViewStub;
    this.rvList = rvList;
    this.rvTabs = rvTabs;
  }
}
