package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Built from an array of roots. roots[0] becomes the binding root, so the array must not be empty.
 */
public class FrameBindingImpl extends ViewBindingBase {
  public long dirtyFlags = -1L;
  public final FrameLayout rootLayout;

  public FrameBindingImpl(d.k.f_2 bindingComponent, View[] roots) {
    this(bindingComponent, roots, l(bindingComponent, roots, 1, null, null));
  }

  private FrameBindingImpl(d.k.f_2 bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    r(roots);
    h();
  }

  /**
   * Sets bit 0x1 before p(). g() then reports true until c() resets dirtyFlags to 0.
   */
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
