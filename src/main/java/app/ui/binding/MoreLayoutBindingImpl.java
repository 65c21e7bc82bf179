/*
 * Maps a layout made of a FrameLayout root around one LinearLayout. The id table maps that layout
 * to slot 1, the library fills a two-slot array, and slot 0 becomes rootLayout. The flag cycle is
 * the same as in the other bindings, and executeBindings() only resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class MoreLayoutBindingImpl extends MoreLayoutBinding {
  
  public static final SparseIntArray viewIdIndexes;
  
  public long dirtyFlags = -1L;
  
  public final FrameLayout rootLayout;
  
  // Maps view ids to their index in the bindings array.
  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.layout_more, 1);
  }
  
  public MoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
  }
  
  private MoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 1 goes to the superclass; the root is kept in this class instead.
    super(bindingComponent, root, 0, (LinearLayout)bindings[1]);
    this.rootLayout = (FrameLayout)bindings[0];
    this.rootLayout.setTag(null);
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
    // Nothing is observed, so every change report is declined and no rebind is scheduled.
    return false;
  }
}
