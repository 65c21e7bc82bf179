/*
 * Concrete binding for the ranking screen whose only data work is driving the included bottom bar
 * binding: lifecycle owner, invalidation, pending checks and executeBindings are all forwarded to
 * it. Its own dirtyFlags use 2 for a full invalidation and 1 for a change reported by the bottom
 * bar, which it observes as local field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingLayout;

public class KnowledgeRankBindingImpl extends KnowledgeRankBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Four binding slots: the include sits inside the view in slot 1 (rootLayout) and its binding
    // lands in slot 2, while slot 3 is the RecyclerView found by id.
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    includedLayouts.setIncludes(1, new String[]{"knowledge_rank_bottombar_layout"}, new int[]{2},
        new int[]{R.layout.knowledge_rank_bottombar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  public final FrameLayout rootLayout;
  public long dirtyFlags = -1L;

  public KnowledgeRankBindingImpl(DataBindingComponent component,
      @NonNull View view) {
    this(component, view,
        ViewDataBinding
            .mapBindings(component, view, 4, includedLayouts, sViewsWithIds));
  }

  private KnowledgeRankBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Local field count 1 reserves field 0 for the bottom bar; slot 0 is the LoadingLayout, which
    // is the root view itself.
    super(component, view, 1, (RankBottombarBaseBinding) bindings[2],
        (LoadingLayout) bindings[0], (RecyclerView) bindings[3]);
    loadingLayout.setTag(null);
    rootLayout = (FrameLayout) bindings[1];
    rootLayout.setTag(null);


    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bottomBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending child counts as pending here, so callers get one answer for the whole tree.
    if (bottomBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    bottomBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeBottomBar((RankBottombarBaseBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeBottomBar(RankBottombarBaseBinding bottomBar, int fieldId) {
    // field id 0 stands for "all properties"
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }

      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs the child's pending bindings in the same pass after clearing this binding's own flags.
    executeBindingsOn(bottomBar);
  }
}
