/*
 * Binds the skin layout. mapBindings fills five slots: the root RelativeLayout in slot 0 becomes
 * the skinContainer field, and slots 1 to 4 come from sViewsWithIds. invalidateAll() sets
 * dirtyFlags to 0x1 and schedules a rebind. executeBindings() clears it and runs the error stub's
 * binding if the stub has been inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.skin.SkinSelectTabLayout;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public class SkinBindingImpl extends SkinBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.skin_tab_layout, 2);
    sViewsWithIds.put(R.id.skin_view_pager, 3);
    sViewsWithIds.put(R.id.network_error_view_stub, 4);
  }

  public long dirtyFlags = -1L;

  public SkinBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SkinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is wrapped in a ViewStubProxy rather than passed as a view, because a ViewStub
    // removes itself from its parent when inflated.
    super(bindingComponent, root, 0, (View) bindings[1], new ViewStubProxy((ViewStub) bindings[4]), (RelativeLayout) bindings[0], (SkinSelectTabLayout) bindings[2], (SwipeInterceptViewPager) bindings[3]);
    this.networkErrorViewStub.setContainingBinding(this);
    // Cleared after the super call, because skinContainer is only assigned there; the tag was how
    // mapBindings located the root.
    this.skinContainer.setTag(null);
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

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // A null stub binding is skipped.
    ViewDataBinding inflatedBinding = this.networkErrorViewStub.getBinding();
    if (inflatedBinding != null) {
        executeBindingsOn(inflatedBinding);
    }
  }
}
