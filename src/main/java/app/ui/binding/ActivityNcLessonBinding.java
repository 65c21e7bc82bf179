/*
 * Base holder for a lesson list screen's views: a loading view, a recycler view and a proxy for a
 * stub that inflates on demand. The constructor sets each one once, and callers and subclasses
 * read them as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class ActivityNcLessonBinding extends ViewDataBinding {

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ViewStubProxy errorStub;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityNcLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, RecyclerView recyclerView, ViewStubProxy errorStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.errorStub = errorStub;
  }

}
