/*
 * Binds a lesson list layout with a ConstraintLayout root, a RecyclerView, a LoadingView and a
 * stub for a network error view, and passes them to LoadingRecyclerBinding. The layout has no
 * variables, so the dirty flag only tracks the initial rebind. executeBindings clears that flag
 * and runs the error stub's binding once the stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class LessonListBinding extends LoadingRecyclerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nc_lesson_rv, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.network_error_view_stub, 3);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public LessonListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LessonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.miroria.wearkid.ui.widget.LoadingView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[3])
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Linking the proxy makes the binding created when the stub inflates take this binding as its
    // parent.
    this.errorStub.setContainingBinding(this);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
      return true;
      }
    }
    return false;
  }

    
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


    @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // getBinding is null until the stub is inflated, so the check skips the error view before
    // then.
    if (errorStub.getBinding() != null) {
        executeBindingsOn(errorStub.getBinding());
    }
  }
}
