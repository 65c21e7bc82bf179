/*
 * Abstract binding for a page with a LoadingLayout, a RecyclerView and an included bottom bar that
 * has its own binding. The constructor stores the three and registers the include as a contained
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingLayout;

public abstract class SafeEduFragmentRankBinding extends ViewDataBinding {
  /**
   * Typed as the include's own binding, so the bottom bar's views are reached through it rather
   * than directly.
   */
  @NonNull
  public final RankBottombarBaseBinding bottomBarInclude;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public SafeEduFragmentRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RankBottombarBaseBinding bottomBarInclude,
      LoadingLayout loadingLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarInclude = bottomBarInclude;
    // the included binding points back to this one as its container
    if (bottomBarInclude != null) {
      setContainedBinding(bottomBarInclude);
    }
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }
}
