/*
 * Binds a friend ranking list and passes its views to ContentStubBinding: a ConstraintLayout
 * content root holding a loading view, a RecyclerView, two ViewStubs and an included user ranking
 * bottom bar with its own binding. The six-slot array from mapBindings holds the root at 0, the
 * include at slot 2 through sIncludes, and the views found by id at 1, 3, 4 and 5. Rebinding work
 * fans out to the included binding and to each stub binding once it is inflated. The lifecycle
 * owner is shared with the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class UserRankListBinding extends ContentStubBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"user_rank_bottombar_layout"},
        new int[] {2},
        new int[] {R.layout.user_rank_bottombar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.rv_friend_list, 3);
    sViewsWithIds.put(R.id.network_error_view_stub, 4);
    sViewsWithIds.put(R.id.friend_list_empty_view_stub, 5);
  }

  public long mDirtyFlags = -1L;

  public UserRankListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private UserRankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 makes the included binding observable as field 0, which
    // onFieldChange receives.
    super(bindingComponent, root, 1
        , (app.ui.binding.UserRankingBinding) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[5])
        , (ConstraintLayout) bindings[0]
        , (View) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[4])
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.contentLayout.setTag(null);
    this.topStub.setContainingBinding(this);

    this.bottomStub.setContainingBinding(this);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind bit and 0x1 is the included-binding change bit.
        // onChangeIncludedBinding ORs in 0x1, so 2 becomes 3 until executeBindings resets the
        // flags to 0.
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
    // Pending work inside the include counts as pending here, so executePendingBindings is not
    // skipped while the child still needs a pass.
    if (includedBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedBinding((UserRankingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedBinding(UserRankingBinding IncludedBinding, int fieldId) {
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
    // Stub bindings exist only after inflation; before then getBinding returns null and they are
    // skipped.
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
