/*
 * Abstract binding for a page built around a BottomSpaceRecyclerView, with an optional content
 * view and a ViewStubProxy for an error layout. The constructor stores these for subclasses and
 * passes the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.TitleTextView;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  /**
   * Nullable, unlike the other fields, so callers must check it before use.
   */
  @Nullable
  public final View contentView;

  @NonNull
  public final ViewStubProxy errorViewStub;

  @NonNull
  public final BottomSpaceRecyclerView recyclerView;

  public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, ViewStubProxy errorViewStub, BottomSpaceRecyclerView recyclerView,
      TitleTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.errorViewStub = errorViewStub;
    this.recyclerView = recyclerView;
  }
}
