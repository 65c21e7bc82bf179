/*
 * Binds the setting-picker layout by mapping four id-tagged views and the root into an array. It
 * then passes the confirm button, number picker, title and unit text to SettingPickerBaseBinding.
 * With no variables and no view stub, executeBindings only clears dirtyFlags, so the binding's job
 * is to expose the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.TitleTextView;
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

public class ActivitySettingSelectBindingImpl extends SettingPickerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.setting_select_title, 1);
    sViewsWithIds.put(R.id.btn_setting_select_confirm, 2);
    sViewsWithIds.put(R.id.setting_picker, 3);
    sViewsWithIds.put(R.id.tv_select_unit, 4);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public ActivitySettingSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivitySettingSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: confirm button from slot 2,
    // picker from slot 3, title from slot 1 and unit text from slot 4.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (NumberPicker) bindings[3]
        , (TitleTextView) bindings[1]
        , (android.widget.TextView) bindings[4]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root layout's plain view tag once mapping has consumed it.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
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

  /**
   * Sets the single dirty bit under the lock, then asks the library to schedule executeBindings,
   * which clears it again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
