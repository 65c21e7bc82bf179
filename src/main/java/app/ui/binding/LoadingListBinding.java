/*
 * Abstract binding base for a loading list layout. It holds an included owner-item binding, a
 * loading layout and a recycler view, and registers the included binding as contained in this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingListBinding extends ViewDataBinding {
  // views
  public final UserInfoBaseBinding ownerItem;
  public final com.miroria.wearkid.ui.widget.LoadingLayout loadingLayout;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , UserInfoBaseBinding ownerItem
      , com.miroria.wearkid.ui.widget.LoadingLayout loadingLayout
      , androidx.recyclerview.widget.RecyclerView recyclerView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ownerItem = ownerItem;
       // the included binding is contained in this one
       if (this.ownerItem != null) {
          setContainedBinding(ownerItem);
       }
    this.loadingLayout  = loadingLayout;
    this.recyclerView = recyclerView;
  }


}
