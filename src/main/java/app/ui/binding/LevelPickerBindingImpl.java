/*
 * Maps the level-picker layout's views. Seven ids fill slots 1 to 7 of an eight-slot array, and
 * slot 0 becomes the root layout. The ViewStub in slot 7 is wrapped in a proxy that is linked back
 * to this binding. invalidateAll() sets the flag word to 1 and schedules a rebind.
 * executeBindings() clears it and then runs the error view's own binding if one exists.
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
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

public class LevelPickerBindingImpl extends LevelPickerBinding {
  
  public static final SparseIntArray viewIdIndexes;
  
  public long dirtyFlags = -1L;
  
  public final ConstraintLayout rootLayout;
  
  // Maps view ids to their index in the bindings array.
  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.loading_layout, 1);
    viewIdIndexes.put(R.id.iv_bg_top, 2);
    viewIdIndexes.put(R.id.iv_bg_bot, 3);
    viewIdIndexes.put(R.id.tv_title, 4);
    viewIdIndexes.put(R.id.np_level, 5);
    viewIdIndexes.put(R.id.tv_ok, 6);
    viewIdIndexes.put(R.id.network_error_view_stub, 7);
  }
  
  public LevelPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the highest mapped index, 7 for the error stub, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
  }
  
  private LevelPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // titleText (index 4) is passed but the superclass drops it. The ViewStub at index 7 gets a
    // new ViewStubProxy wrapper.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (ImageView)bindings[2], (View)bindings[1], new ViewStubProxy((ViewStub)bindings[7]), (NumberPicker)bindings[5], (TextView)bindings[6], (TextView)bindings[4]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    // When the stub inflates, the proxy uses this binding's component to bind the new layout, so
    // this link must be set before the stub can be inflated.
    this.networkErrorStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // The stub's binding may be null. Only an existing stub binding is forwarded to.
    ViewDataBinding stubBinding = this.networkErrorStub.getBinding();
    if (stubBinding != null)
      executeBindingsOn(stubBinding); 
  }
  
  /**
   * Only this binding's own flag is checked; pending work inside the inflated error view is not
   * reported here.
   */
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
