/*
 * Binds the rules layout. mapBindings fills seven slots, with the root ConstraintLayout in slot 0
 * and six id-mapped views in slots 1 to 6, and the private constructor casts them into the base
 * fields. The layout has no expressions, so invalidateAll() only sets dirtyFlags to 0x1 and
 * schedules a rebind. executeBindings() clears it and forwards to the error stub's binding once
 * that stub is inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class TitleRuleBindingImpl extends TitleRuleBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.iv_bg_top, 2);
    sViewsWithIds.put(R.id.iv_bg_bot, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_rule, 5);
    sViewsWithIds.put(R.id.network_error_view_stub, 6);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public TitleRuleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private TitleRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4, tv_title, goes in as the last argument, after tv_rule from slot 5, to follow the
    // base constructor's parameter order.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (View) bindings[1], new ViewStubProxy((ViewStub) bindings[6]), (TextView) bindings[5], (TextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the stub to this binding, so a layout inflated from it later is attached here.
    this.networkErrorViewStub.setContainingBinding(this);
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
    // Returns false for every field, since localFieldCount is 0 and no field is observed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // A null stub binding is skipped, so this is safe before anything sets it.
    ViewDataBinding inflatedBinding = this.networkErrorViewStub.getBinding();
    if (inflatedBinding != null) {
        executeBindingsOn(inflatedBinding);
    }
  }
}
