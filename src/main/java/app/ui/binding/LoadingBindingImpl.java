/*
 * Concrete binding for a layout holding a loading view and a network error ViewStub; it has no
 * data variables or observed fields, so its only binding work is running the stub's binding once
 * the stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class LoadingBindingImpl extends ViewStubBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.network_error_view_stub, 2);
  }

  public final FrameLayout rootLayout;
  public long dirtyFlags = -1L;

  public LoadingBindingImpl(DataBindingComponent component, @NonNull View view) {
    // Three slots: 0 is the root FrameLayout, 1 the loading view and 2 the ViewStub, which is
    // wrapped in a ViewStubProxy for the base class.
    this(component, view,
        mapBindings(component, view, 3, null, sViewsWithIds));
  }

  private LoadingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (View) bindings[1], new ViewStubProxy((ViewStub) bindings[2]));
    rootLayout = (FrameLayout) bindings[0];
    rootLayout.setTag(null);
    // The proxy needs this container to bind the stub's layout when it inflates; executeBindings
    // then finds that binding through getBinding.
    networkErrorViewStub.setContainingBinding(this);

    setRootTag(view);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    ViewDataBinding child;
    child = networkErrorViewStub.getBinding();
    if (child != null) {
      executeBindingsOn(child);
    }
  }
}
