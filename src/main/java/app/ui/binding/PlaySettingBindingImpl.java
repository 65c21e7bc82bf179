/*
 * Maps the play-setting layout's views together with an included other-setting layout. The static
 * block records that slot 1 contains the include, whose binding the library places in slot 2. It
 * maps the remaining ids to slots 3 to 12 of a thirteen-slot array. The outer and included
 * bindings move in step: invalidateAll() marks both, executeBindings() clears this one and runs
 * the include, hasPendingBindings() asks both, and setLifecycleOwner() passes the owner on. A
 * change reported by the include sets bit 0x1 of the flag word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.AdjustSpeedTextView;
import com.miroria.wearkid.ui.widget.switchbutton.SwitchButton;

public class PlaySettingBindingImpl extends PlaySettingBinding {
  
  /**
   * 13 slots, matching the size passed to mapBindings; the include table shares that indexing.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
  
  public static final SparseIntArray viewIdIndexes;
  
  public long dirtyFlags = -1L;
  
  public final ConstraintLayout rootLayout;
  
  public final ScrollView scrollView;
  
  // The other-setting layout is included into view 1 at index 2; the rest maps view ids to indexes.
  static {
    includes.setIncludes(1, new String[] { "a_include_other_setting" }, new int[] { 2 }, new int[] { R.layout.a_include_other_setting });
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.setting_title, 3);
    viewIdIndexes.put(R.id.btn_heat, 4);
    viewIdIndexes.put(R.id.btn_favorite, 5);
    viewIdIndexes.put(R.id.bg_countdown, 6);
    viewIdIndexes.put(R.id.iv_countdown, 7);
    viewIdIndexes.put(R.id.tv_countdown_title, 8);
    viewIdIndexes.put(R.id.switch_countdown, 9);
    viewIdIndexes.put(R.id.bg_speed, 10);
    viewIdIndexes.put(R.id.tv_speed, 11);
    viewIdIndexes.put(R.id.btn_adjust_speed, 12);
  }
  
  public PlaySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdIndexes));
  }
  
  private PlaySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 here, not 0, which reserves local field 0 for the include that
    // onFieldChange() checks.
    super(bindingComponent, root, 1, (View)bindings[6], (View)bindings[10], (TextView)bindings[12], (TextView)bindings[5], (ImageView)bindings[4], (ImageView)bindings[7], (ViewBindingBase)bindings[2], (TextView)bindings[3], (SwitchButton)bindings[9], (TextView)bindings[8], (AdjustSpeedTextView)bindings[11]);
    this.scrollView = (ScrollView)bindings[0];
    this.scrollView.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[1];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // otherSetting is used with no null check here and in the other overrides, so the layout must
    // provide the include in slot 2.
    executeBindingsOn(this.otherSetting);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // The include is asked outside the lock. With this binding's flags at 0 and the include still
    // pending, the result is true.
    if (this.otherSetting.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks this binding's own state. Bit 0x1 is reserved for changes reported by the
      // include in onFieldChange().
      this.dirtyFlags = 2L;
    } 
    // The include is invalidated before requestRebind() runs, so both are dirty at the same time.
    this.otherSetting.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0)
      return false; 
    ViewBindingBase otherSettingBinding = (ViewBindingBase)object;
    // Example: after invalidateAll() the flags are 2. A report with local field 0 and field id 0
    // makes them 3 and returns true, while any other field id leaves them at 2 and returns false.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        changed = true;
      } 
    } 
    return changed;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so both bindings follow one lifecycle.
    this.otherSetting.setLifecycleOwner(lifecycleOwner);
  }
}
