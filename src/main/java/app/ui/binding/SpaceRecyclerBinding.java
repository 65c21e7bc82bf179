/*
 * Abstract binding base for a list with a title. It keeps two view-stub proxies for error and
 * empty states, along with a divider, a group, a bottom-space recycler view and a title view. An
 * extra title view is accepted and dropped.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class SpaceRecyclerBinding extends ViewDataBinding {
  // views
  public final ViewStubProxy errorStub;
  public final android.view.View divider;
  public final androidx.constraintlayout.widget.Group group;
  public final ViewStubProxy emptyStub;
  public final com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView recyclerView;
  public final android.widget.TextView titleView;

  /**
   * The stub arguments arrive already wrapped in ViewStubProxy, so the stubs can be inflated later
   * through errorStub and emptyStub.
   */
  public SpaceRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ViewStubProxy errorStub
      , android.view.View divider
      , androidx.constraintlayout.widget.Group group
      , ViewStubProxy emptyStub
      , com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView recyclerView
      , android.widget.TextView titleView
      , android.widget.TextView viewExtraTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorStub = errorStub;
    this.divider = divider;
    this.group = group;
    this.emptyStub = emptyStub;
    this.recyclerView = recyclerView;
    this.titleView  = titleView;
  }


}
