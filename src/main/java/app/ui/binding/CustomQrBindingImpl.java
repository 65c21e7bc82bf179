/*
 * Binds the QR layout's views. The public constructor has mapBindings fill a seven-slot array from
 * the inflated hierarchy, and the private constructor casts each slot into the base class fields
 * and two root containers. The layout has no expressions, so the dirty-flag cycle only tracks
 * whether a rebind is pending. When the rebind runs, it forwards to the reload stub's binding once
 * that stub has been inflated. invalidateAll() marks the binding dirty and schedules
 * executeBindings() through requestRebind().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class CustomQrBindingImpl extends CustomQrBinding {
  /**
   * Maps view ids to array slots for views found by id. Slots 0 and 1 are absent, so mapBindings
   * locates the scroll root and inner layout by their layout tags instead. For example,
   * R.id.custom_qr_code maps to slot 4, which the private constructor passes on as customQrCode.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading_layout, 2);
    sViewsWithIds.put(R.id.custom_qr_bg, 3);
    sViewsWithIds.put(R.id.custom_qr_code, 4);
    sViewsWithIds.put(R.id.qrcode_reload_view_stub, 5);
    sViewsWithIds.put(R.id.tip_custom, 6);
  }

  /**
   * Starts with all bits set; the invalidateAll() call at the end of the constructor replaces this with 0x1.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;
  public final NestedScrollView scrollRoot;

  public CustomQrBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private CustomQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (View) bindings[2], new ViewStubProxy((ViewStub) bindings[5]), (TextView) bindings[6]);
    this.scrollRoot = (NestedScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    // Links the proxy to this binding, so a layout later inflated through the stub is attached to
    // it.
    this.qrcodeReloadViewStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears dirtyFlags under the lock first. The stub's binding may be null, and is then skipped.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    ViewDataBinding inflatedBinding = this.qrcodeReloadViewStub.getBinding();
    if (inflatedBinding != null) {
        executeBindingsOn(inflatedBinding);
    }
  }
}
