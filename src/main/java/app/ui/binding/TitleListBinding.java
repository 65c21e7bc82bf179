/*
 * Abstract binding base for a titled list. It stores each of its four views, the divider, the
 * view-stub proxy, the title view and the recycler, as fields after forwarding the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class TitleListBinding extends ViewDataBinding {
  // views
  public final android.view.View divider;
  public final ViewStubProxy stub;
  public final com.miroria.wearkid.ui.widget.TitleTextView titleView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public TitleListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View divider
      , ViewStubProxy stub
      , com.miroria.wearkid.ui.widget.TitleTextView titleView
      , androidx.recyclerview.widget.RecyclerView recyclerView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.stub = stub;
    this.titleView  = titleView;
    this.recyclerView = recyclerView;
  }


}
