/*
 * Binds a loading layout that wraps a FrameLayout holding a recycler view and an included bottom
 * bar layout. mapBindings creates the include's binding at slot 2, and each state-changing call
 * here is forwarded to that child too: invalidating, checking for pending work, setting the
 * lifecycle owner and executing bindings. The include also serves as local field 0, whose changes
 * set a dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingLayout;

public class SafeEduFragmentRankBindingImpl extends SafeEduFragmentRankBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // IncludedLayouts(4) sizes the table for four slots; the include sits inside slot 1, the
    // FrameLayout, and takes slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, new String[] {"knowledge_rank_bottombar_layout"},
        new int[] {2}, new int[] {R.layout.knowledge_rank_bottombar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout mboundView0;

  public SafeEduFragmentRankBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SafeEduFragmentRankBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves field 0 for the included binding, which onFieldChange()
    // handles.
    super(bindingComponent, root, 1
        , (RankBottombarBaseBinding) bindings[2]
        , (LoadingLayout) bindings[0]
        , (RecyclerView) bindings[3]
    );
    // loadingLayout is the root at slot 0, so this clears the root's binding tag; slot 3 is the
    // recycler view found by id.
    this.loadingLayout.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[1];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full rebind, and the include is invalidated too, so both bindings redo their
      // work on the next pass.
      mDirtyFlags = 0x2L;
    }
    bottomBarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, so callers checking this binding also
    // wait for the bottom bar.
    if (bottomBarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBottomBarInclude((RankBottombarBaseBinding) variable, fieldId);
    }
    return false;
  }

  private boolean onChangeBottomBarInclude(RankBottombarBaseBinding BottomBarInclude,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          // A change in the include sets 0x1, which executeBindings() clears along with the other bits.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so LiveData bound inside the include follows the same lifecycle.
    bottomBarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the include's bindings inside this pass instead of waiting for its own scheduled
    // rebind.
    executeBindingsOn(bottomBarInclude);
  }
}
