/*
 * Binds the selection screen: mapBindings finds six views by id in a seven-slot array, hands them
 * to the base class in its parameter order and keeps the ConstraintLayout root. There are no
 * variables, so the single dirty bit only marks a requested rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.TitleTextView;

public class SexSelectBindingImpl extends SexSelectBinding {
  /**
   * Girl views take slots 2 and 3 and boy views take 4 and 5; the constructor's casts rely on
   * these numbers.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sex_select_title, 1);
    sViewsWithIds.put(R.id.info_sex_girl, 2);
    sViewsWithIds.put(R.id.tv_sex_girl, 3);
    sViewsWithIds.put(R.id.info_sex_boy, 4);
    sViewsWithIds.put(R.id.tv_sex_boy, 5);
    sViewsWithIds.put(R.id.info_complete, 6);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public SexSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 must be one more than the highest slot, 6, the complete button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private SexSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed out of order to match the base parameters: completeButton 6, boyAvatar 4,
    // girlAvatar 2, titleView 1, boyLabel 5, girlLabel 3.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (CircleImageView) bindings[4]
        , (CircleImageView) bindings[2]
        , (TitleTextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
