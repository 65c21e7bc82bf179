package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView;

public class ExchangeDetailBindingImpl extends ExchangeDetailBinding {
  
  public static final SparseIntArray viewIdIndexes;
  
  /**
   * All bits are set at first, so the binding counts as pending until executeBindings() runs.
   */
  public long dirtyFlags = -1L;
  
  public final ConstraintLayout rootLayout;
  
  public final NestedScrollView scrollView;
  
  // Maps view ids to their index in the bindings array.
  static {
    viewIdIndexes = new SparseIntArray();
    // Index 0 is the NestedScrollView and index 1 is the inner ConstraintLayout, so the ids start
    // at 2. The array size 9 is the highest index (8) plus one.
    viewIdIndexes.put(R.id.loading_layout, 2);
    viewIdIndexes.put(R.id.g_content, 3);
    viewIdIndexes.put(R.id.iv_cover, 4);
    viewIdIndexes.put(R.id.tv_name, 5);
    viewIdIndexes.put(R.id.tv_note_number, 6);
    viewIdIndexes.put(R.id.tv_exchange, 7);
    viewIdIndexes.put(R.id.network_error_view_stub, 8);
  }
  
  public ExchangeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndexes));
  }
  
  private ExchangeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ViewStub at index 8 is wrapped in a new ViewStubProxy here, so each construction creates its
    // own wrapper.
    super(bindingComponent, root, 0, (Group)bindings[3], (ImageView)bindings[4], (View)bindings[2], new ViewStubProxy((ViewStub)bindings[8]), (TextView)bindings[7], (AppCompatTextView)bindings[5], (CustomDrawableSizeTextView)bindings[6]);
    this.scrollView = (NestedScrollView)bindings[0];
    // Both the scroll view and the inner layout have their plain tags cleared. Only root gets the
    // keyed binding tag.
    this.scrollView.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[1];
    this.rootLayout.setTag(null);
    // The stub wrapper gets this binding before invalidateAll() marks it dirty.
    this.networkErrorStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // Forwards only when the stub's binding is present. Its executeBindingsOn() runs after this binding's flags
    // are reset.
    ViewDataBinding stubBinding = this.networkErrorStub.getBinding();
    if (stubBinding != null)
      executeBindingsOn(stubBinding); 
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
