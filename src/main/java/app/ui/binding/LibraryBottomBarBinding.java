/*
 * Abstract binding for a layout whose only view is a LibraryBottomBarLayout, held in bottomBar.
 * The constructor passes the rest to ViewDataBinding unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.library.LibraryBottomBarLayout;

public abstract class LibraryBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final LibraryBottomBarLayout bottomBar;

  public LibraryBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LibraryBottomBarLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
  }
}
