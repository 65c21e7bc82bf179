/*
 * Binds the barrage editing layout, whose root is a ConstraintLayout, to BarrageEditBaseBinding.
 * The public constructor maps the inflated tree into an eight-slot array. The private one casts
 * each slot into the base fields, tags the root with this binding and marks everything dirty. The
 * layout has no variables or observed fields, so executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class BarrageEditBinding extends BarrageEditBaseBinding {
  /**
   * Maps view ids to slots in the bindings array; slot 0 is the root, so the seven ids use 1 to 7
   * and the array size passed to mapBindings is 8.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.barrage_edit_bg, 2);
    sViewsWithIds.put(R.id.tv_barrage_content, 3);
    sViewsWithIds.put(R.id.btn_switch_barrage_content, 4);
    sViewsWithIds.put(R.id.btn_select_barrage_emoji, 5);
    sViewsWithIds.put(R.id.iv_new_emoji_remind, 6);
    sViewsWithIds.put(R.id.btn_send_barrage, 7);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public BarrageEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private BarrageEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The layout tag on the root is only needed while mapping, so it is cleared once the view has
    // been found.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
      return true;
      }
    }
    return false;
  }

    
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


    @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
