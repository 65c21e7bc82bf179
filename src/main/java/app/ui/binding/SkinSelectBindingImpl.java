/*
 * Concrete binding for the skin selection layout; it has no observed fields or variables, so a
 * rebind only clears dirtyFlags and runs the network error stub's binding if the stub has been
 * inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.pro.R;

public class SkinSelectBindingImpl extends SkinSelectBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are found by id and slot 0, the root RelativeLayout, is not listed; the
    // constructor passes them in the base's parameter order, so slot 3, the ImageView, goes first.
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.rv_skin_select, 2);
    sViewsWithIds.put(R.id.btn_skin_select_scroll_top, 3);
    sViewsWithIds.put(R.id.network_error_view_stub, 4);
  }

  public final RelativeLayout rootLayout;
  public long dirtyFlags = -1L;

  public SkinSelectBindingImpl(DataBindingComponent component, @NonNull View view) {
    this(component, view,
        ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
  }

  private SkinSelectBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (ImageView) bindings[3], (View) bindings[1],
        new ViewStubProxy((ViewStub) bindings[4]), (RecyclerView) bindings[2]);
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    // Gives the stub proxy this binding as container so that, when the stub inflates, its layout
    // is bound and returned by getBinding in executeBindings.
    networkErrorStub.setContainingBinding(this);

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
      // 1 marks a full invalidation; hasPendingBindings reports true until executeBindings resets
      // it to 0.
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
    child = networkErrorStub.getBinding();
    if (child != null) {
      executeBindingsOn(child);
    }
  }
}
