/*
 * Creates the learning list binding from an inflated layout whose root is a FrameLayout. One
 * mapBindings pass fills four slots, which the private constructor casts and passes to
 * LearningListBaseBinding. No variables are bound, so dirtyFlags just flags a pending rebind.
 * executeBindings reaches the error stub's child binding only after that stub inflates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

public class LearningListBinding extends LearningListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_learning, 1);
    sViewsWithIds.put(R.id.loading_layout, 2);
    sViewsWithIds.put(R.id.network_error_view_stub, 3);
  }

  // views
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  public LearningListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LearningListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the loading view, slot 3 the stub wrapped in a new proxy and slot 1 the
    // rv_learning list.
    super(bindingComponent, root, 0
        , (LoadingView) bindings[2]
        , new ViewStubProxy(
            (ViewStub) bindings[3])
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
    );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
    ViewDataBinding childBinding;
    if ((childBinding = this.errorStub.getBinding()) != null) {
      executeBindingsOn(childBinding);
    }
  }

  /**
   * Reads dirtyFlags under the same lock that invalidateAll and executeBindings use when writing
   * it, so a call from another thread sees the latest value.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
