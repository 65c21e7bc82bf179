package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.library.LibraryBottomBarLayout;

/**
 * The layout is a single view. With one slot and no id map, slot 0, the root, is the bottom bar
 * itself.
 */
public class LibraryBottomBarBindingImpl extends LibraryBottomBarBinding {
  public long mDirtyFlags = -1L;

  public LibraryBottomBarBindingImpl(@Nullable d.k.f_2 bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 1, null, null));
  }

  private LibraryBottomBarBindingImpl(d.k.f_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LibraryBottomBarLayout) bindings[0]
    );
    this.bottomBar.setTag(null);
    root.setTag(d.k.p.a.dataBinding, this);
    h();
  }

  @Override
  public void h() {
    synchronized (this) {
      // 0x1 is the only flag used, marking a full rebind.
      mDirtyFlags = 0x1L;
    }
    p();
  }

  @Override
  public boolean g() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean m(int localFieldId, Object variable, int fieldId) {
    // No observed fields, so nothing ever reports a change.
    return false;
  }

  @Override
  public void c() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
