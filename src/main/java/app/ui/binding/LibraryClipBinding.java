/*
 * Binds a layout whose root is the clip image view itself, so mapBindings needs one slot and no id
 * table. The constructor stores slot 0, tags the root and schedules one rebind. With no variables,
 * executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LibraryClipBinding extends LibraryClipBaseBinding {
  /**
   * Starts with all bits set and is replaced by 1 in the constructor's invalidateAll call.
   */
  public long mDirtyFlags = -1L;

  public LibraryClipBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,mapBindings(bindingComponent, root, 1, null, null));
  }

  private LibraryClipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.miroria.wearkid.ui.library.LibraryClipTopImageView) bindings[0]
        );
    this.clipImageView.setTag(null);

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
