/*
 * Maps the home-list layout's views. Five view ids are mapped to slots 1 to 5, and the library
 * fills a six-slot array. The private constructor wraps the loading ViewStub in a proxy and passes
 * the rest to the superclass. The flag word is set by invalidateAll() and cleared by
 * executeBindings(), which then runs the stub's binding if the stub has produced one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.HomeFloatRecentPlayBgLayout;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

public class HomeListBindingImpl extends HomeListBinding {
  
  public static final SparseIntArray viewIdIndexes;
  
  public long dirtyFlags = -1L;
  
  // Maps view ids to their index in the bindings array.
  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.rv_home_list, 1);
    viewIdIndexes.put(R.id.loading_layout_view_stub, 2);
    viewIdIndexes.put(R.id.floating_recent_play_layout, 3);
    viewIdIndexes.put(R.id.floating_recent_play_state, 4);
    viewIdIndexes.put(R.id.btn_home_list_scroll_top, 5);
  }
  
  public HomeListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 plus the five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
  }
  
  private HomeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View)bindings[5], (HomeFloatRecentPlayBgLayout)bindings[3], (PlayStateLottieAnimationView)bindings[4], (RelativeLayout)bindings[0], new ViewStubProxy((ViewStub)bindings[2]), (RecyclerView)bindings[1]);
    // rootLayout is slot 0, so this clears the plain tag on the root view itself. The keyed
    // data-binding tag set next is separate.
    this.rootLayout.setTag(null);
    // The loading-stub wrapper gets this binding before invalidateAll() runs.
    this.loadingStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // getBinding() stays null until the stub has been inflated into a data-bound layout, so before
    // that the forward is skipped.
    ViewDataBinding stubBinding = this.loadingStub.getBinding();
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
