/*
 * Base holder for a learning list screen: a loading view, a proxy for an error stub and a recycler
 * view. The constructor stores each one once as a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class LearningListBaseBinding extends ViewDataBinding {

  @NonNull
  public final LoadingView loadingView;

  /**
   * Wraps a stub that inflates on demand, so its inflated view or binding may be absent until
   * then.
   */
  @NonNull
  public final ViewStubProxy errorStub;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes errorStub before recyclerView, the reverse of ActivityNcLessonBinding; callers must
   * follow this order.
   */
  public LearningListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, ViewStubProxy errorStub, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.errorStub = errorStub;
    this.recyclerView = recyclerView;
  }

}
