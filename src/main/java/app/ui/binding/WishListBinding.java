/*
 * Binds the wish list screen. One mapBindings pass fills seven slots, and the private constructor
 * passes six views in base-class order to WishListBaseBinding while keeping the root
 * ConstraintLayout here. No variables are bound, so dirtyFlags only marks a pending rebind.
 * executeBindings also runs any binding attached to the inflated error stub.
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

public class WishListBinding extends WishListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.iv_bg_top, 2);
    sViewsWithIds.put(R.id.iv_bg_bot, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.rv_wish_list_pool, 5);
    sViewsWithIds.put(R.id.network_error_view_stub, 6);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public WishListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7 covers the six mapped ids plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private WishListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The bottom image comes from slot 3 (iv_bg_bot) and the top from slot 2 (iv_bg_top), the
    // reverse of slot order. They are followed by the loading layout, the stub proxy, the list and
    // the title text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (View) bindings[1]
        , new ViewStubProxy(
            (ViewStub) bindings[6])
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Ties the stub's future child binding to this one, which getBinding in executeBindings then
    // returns.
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

  /**
   * Returns false because no observable fields are registered, so no field change can mark this
   * binding dirty.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
