package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * roots[0] is the binding root and bindings[0] is the RecyclerView, so the roots array must not be
 * empty.
 */
public class RecyclerBindingImpl extends RecyclerBinding {
  public long dirtyFlags = -1L;

  public RecyclerBindingImpl(d.k.f_2 bindingComponent, View[] roots) {
    // No id map is passed; the one slot covers the only view.
    this(bindingComponent, roots, l(bindingComponent, roots, 1, null, null));
  }

  private RecyclerBindingImpl(d.k.f_2 bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0, (RecyclerView) bindings[0]);
    // Only the RecyclerView's tag is cleared. r(roots) then receives the whole array.
    this.recyclerView.setTag(null);
    r(roots);
    h();
  }

  @Override
  public void h() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    p();
  }

  @Override
  public boolean g() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean m(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void c() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
