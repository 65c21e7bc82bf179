/*
 * Maps a layout whose only tracked view is its root. No id map or includes are given, so the
 * library returns a one-slot array and slot 0 becomes contentView. The flag cycle matches the
 * other bindings, and executeBindings() has nothing to update beyond clearing it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LayoutLoginUserinfoItemBindingImpl extends LayoutLoginUserinfoItemBinding {
  
  public final View contentView;
  
  public long dirtyFlags = -1L;
  
  public LayoutLoginUserinfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }
  
  private LayoutLoginUserinfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root view here, so its tag is cleared before the root gets the data-binding
    // tag.
    this.contentView = (View)bindings[0];
    this.contentView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean pending = true;
      if (this.dirtyFlags != 0L)
        return pending; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
