/*
 * Binds a nickname editing layout to SearchInputBinding: a title, a text field, a clear icon and
 * clear area, a length-limit label and a confirm button under a ConstraintLayout root. Six ids
 * fill slots 1 to 6 of a seven-slot array. The constructor casts them in the parent's parameter
 * order, tags the root and requests one rebind, and executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class NickNameEditBinding extends SearchInputBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.et_nick_name, 2);
    sViewsWithIds.put(R.id.iv_clear, 3);
    sViewsWithIds.put(R.id.clear, 4);
    sViewsWithIds.put(R.id.tv_name_limit, 5);
    sViewsWithIds.put(R.id.btn_confirm, 6);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public NickNameEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private NickNameEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4, the clear area, is passed as a plain View, while slot 3 is the clear icon ImageView.
    // Each slot is only cast, so if the layout changes a view's type this constructor throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (View) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.miroria.wearkid.ui.widget.TitleTextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
