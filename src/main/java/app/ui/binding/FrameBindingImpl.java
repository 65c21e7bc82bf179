/*
 * Binds a layout given as an array of root views and holds the FrameLayout found in slot 0. It has
 * no expressions or observed fields, so its dirty-flag cycle only records that a rebind is pending
 * until executeBindings() clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;

public class FrameBindingImpl extends ViewBindingBase {
  public long dirtyFlags = -1L;
  public final FrameLayout rootLayout;

  public FrameBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // mapBindings gets no include info and no id map, so the single slot is filled from tags
    // alone.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, null));
  }

  private FrameBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags every root view in the array with this binding, not just roots[0], which is the only
    // root super received.
    setRootTag(roots);
    invalidateAll();
  }

  /**
   * Sets bit 0x1 before requestRebind(). hasPendingBindings() then reports true until executeBindings() resets dirtyFlags to 0.
   */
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
  }
}
