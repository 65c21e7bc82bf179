/*
 * Concrete binding for a single bottom bar layout. The root itself is the bar, so mapBindings
 * needs one slot and no id table. With no observed fields, the dirty bit only marks a requested
 * rebind, which executeBindings() clears.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.ui.library.LibraryBottomBarLayout;

public class LibraryBottomBarBindingImpl extends LibraryBottomBarBinding {
  public long mDirtyFlags = -1L;

  public LibraryBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 1 holds just the root at slot 0; passing null for both tables means no includes
    // or ids are searched.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private LibraryBottomBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LibraryBottomBarLayout) bindings[0]
    );
    // bottomBar is the root view here, so this clears the root's binding tag.
    this.bottomBar.setTag(null);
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
