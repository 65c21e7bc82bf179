/*
 * Binds a ranking list layout: a FrameLayout root holding a loading view, a background, a
 * RecyclerView, two ViewStubs and an included bottom-bar layout with its own binding. mapBindings
 * fills a seven-slot array and resolves the include into slot 2 through sIncludes. The constructor
 * routes the slots into RecyclerListBinding and links both stub proxies back to this binding.
 * Invalidation, pending checks and the lifecycle owner are forwarded to the included binding, and
 * execution also reaches any stub binding that has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class KnowledgeRankListBinding extends RecyclerListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // The include sits under the root view (index 0), and its binding is stored in slot 2 of the
    // seven-slot array; that is why 2 is skipped in sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"knowledge_rank_bottombar_layout"},
        new int[] {2},
        new int[] {R.layout.knowledge_rank_bottombar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.rank_list_bg, 3);
    sViewsWithIds.put(R.id.rv_whole_rank_list, 4);
    sViewsWithIds.put(R.id.network_error_view_stub, 5);
    sViewsWithIds.put(R.id.empty_no_rank_view_stub, 6);
  }

  public long mDirtyFlags = -1L;

  public KnowledgeRankListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private KnowledgeRankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RankBottombarBaseBinding) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[6])
        , (View) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[5])
        , (View) bindings[3]
        , (FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.topStub.setContainingBinding(this);

    this.bottomStub.setContainingBinding(this);
    this.frameRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind and bit 0x1 is kept for a change of the included binding, so
        // invalidateAll followed by such a change leaves the flags at 3.
        mDirtyFlags = 2;
    }
    includedBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding, the single observed field announced by the count 1
    // passed to super.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedBinding((RankBottombarBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedBinding(RankBottombarBaseBinding IncludedBinding, int fieldId) {
    switch (fieldId) {
      // whole-object change
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(includedBinding);
    if (topStub.getBinding() != null) {
        executeBindingsOn(topStub.getBinding());
    }
    if (bottomStub.getBinding() != null) {
        executeBindingsOn(bottomStub.getBinding());
    }
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedBinding.setLifecycleOwner(lifecycleOwner);
  }
}
