/*
 * Declares the view fields of a library screen: background and action images, a list, a loading
 * view, a network-error stub and an included title bar binding. The constructor stores them all
 * and links the title bar binding to this one, so the two bindings are tied together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

public abstract class LibraryFragmentBinding extends ViewDataBinding {
  public final ImageView btnLibraryRank;

  public final ImageView ivLibraryDefaultBackground;

  public final ImageView ivLibraryDefaultBackground2;

  public final ImageView ivLibraryWish;

  /**
   * Comes from an included layout rather than a single view. The subclass's invalidateAll(),
   * hasPendingBindings() and executeBindings() all call into it.
   */
  public final LibraryTitleBinding includeTitleBar;

  public final View loadingLayout;

  /**
   * Holds no view or binding until the stub is inflated.
   */
  public final ViewStubProxy networkErrorViewStub;

  public final RecyclerView rvLibrary;

  public final View viewBgFunc;

  public LibraryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLibraryHandbook, ImageView btnLibraryRank,
      ImageView ivLibraryDefaultBackground, ImageView ivLibraryDefaultBackground2,
      ImageView ivLibraryWish, LibraryTitleBinding includeTitleBar, View loadingLayout,
      ViewStubProxy networkErrorViewStub, RecyclerView rvLibrary, View viewBgFunc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLibraryRank = btnLibraryRank;
    this.ivLibraryDefaultBackground = ivLibraryDefaultBackground;
    this.ivLibraryDefaultBackground2 = ivLibraryDefaultBackground2;
    this.ivLibraryWish = ivLibraryWish;
    this.includeTitleBar = includeTitleBar;
    // the included binding keeps a reference to its containing binding
    if (includeTitleBar != null) {
      setContainedBinding(includeTitleBar);
    }
    this.loadingLayout = loadingLayout;
    this.networkErrorViewStub = networkErrorViewStub;
    this.rvLibrary = rvLibrary;
    this.viewBgFunc = viewBgFunc;
  }
}
