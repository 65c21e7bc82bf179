/*
 * Abstract binding for a ranking screen with a loading layout, a RecyclerView and an included
 * bottom bar binding; the constructor stores the views and registers the bottom bar as a contained
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingLayout;

public abstract class KnowledgeRankBinding extends ViewDataBinding {
  @Nullable
  public final RankBottombarBaseBinding bottomBar;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public KnowledgeRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RankBottombarBaseBinding bottomBar, LoadingLayout loadingLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    // Makes this binding the container of the included bottom bar, so the child's rebind requests
    // are routed through this one.
    setContainedBinding(this.bottomBar);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }
}
