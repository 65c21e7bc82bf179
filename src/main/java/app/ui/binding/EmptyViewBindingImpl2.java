package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class EmptyViewBindingImpl2 extends EmptyViewBinding2 {
  
  public final View contentView;
  
  public long dirtyFlags = -1L;
  
  public EmptyViewBindingImpl2(d.k.f_2 bindingComponent, View root) {
    // With no id map, the array has a single slot, so only the root at index 0 is looked up.
    this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 1, null, null));
  }
  
  private EmptyViewBindingImpl2(d.k.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.contentView = (View)bindings[0];
    // The root's plain tag is cleared. The keyed tag set next holds the binding.
    this.contentView.setTag(null);
    root.setTag(d.k.p.a.dataBinding, this);
    h();
  }
  
  @Override
  public void c() {
    // There is nothing to forward; only this binding's own flag is reset.
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean g() {
    synchronized (this) {
      boolean pending = true;
      if (this.dirtyFlags != 0L)
        return pending; 
      return false;
    } 
  }
  
  @Override
  public void h() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    p();
  }
  
  @Override
  public boolean m(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
