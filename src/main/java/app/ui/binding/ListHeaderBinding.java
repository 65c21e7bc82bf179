/*
 * Abstract binding base for a list header. Of the four views its constructor takes, it keeps only
 * the view-stub proxy; the divider, recycler and title views are accepted and dropped.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ListHeaderBinding extends ViewDataBinding {
  // views
  public final ViewStubProxy stub;

  public ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View divider
      , ViewStubProxy stub
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.TextView titleView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stub = stub;
  }


}
