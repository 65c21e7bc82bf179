/*
 * Binds a layout, given as root views, whose slot 0 is a RecyclerView. With no expressions,
 * executeBindings() only clears dirtyFlags, which invalidateAll() sets to 0x1 before scheduling a
 * rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

public class RecyclerBindingImpl extends RecyclerBinding {
  public long dirtyFlags = -1L;

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // One slot, no includes and no id map: the RecyclerView is found among the roots.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, null));
  }

  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0, (RecyclerView) bindings[0]);
    // Only the RecyclerView's tag is cleared. setRootTag(roots) then receives the whole array.
    this.recyclerView.setTag(null);
    setRootTag(roots);
    // Called last, once the fields and tags are set, so the first scheduled rebind sees a complete
    // binding.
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
  }
}
