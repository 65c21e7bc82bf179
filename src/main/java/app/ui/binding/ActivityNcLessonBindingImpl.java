/*
 * Builds the lesson screen's binding by mapping three id-tagged views plus the root in one pass
 * over the view tree. It hands them to ActivityNcLessonBinding in that class's loadingView,
 * recyclerView, errorStub order. It binds no variables, so dirtyFlags only tracks whether a rebind
 * is pending. executeBindings forwards to the error stub's child binding once that stub has been
 * inflated.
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

public class ActivityNcLessonBindingImpl extends ActivityNcLessonBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots: nc_lesson_rv to 1, loading_view to 2 and the stub to 3, while
   * slot 0 holds the root ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nc_lesson_rv, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.network_error_view_stub, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public ActivityNcLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is the three mapped ids plus the root slot.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityNcLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LoadingView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , new ViewStubProxy(
            (ViewStub) bindings[3])
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorStub.setContainingBinding(this);
    // Stores this binding on the root view under the library's dataBinding key, so the data
    // binding library can look it up from the view later.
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
