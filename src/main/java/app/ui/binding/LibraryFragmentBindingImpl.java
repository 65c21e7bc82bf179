/*
 * Binds the library screen, which includes a title-bar layout. The public constructor has
 * mapBindings fill eleven slots: sIncludes places the title bar's binding in slot 2, and
 * sViewsWithIds covers the other views. The private constructor then casts the slots into the base
 * fields. Dirty state spans two bindings: invalidateAll() and setLifecycleOwner() pass down into
 * the title bar, and hasPendingBindings() checks both. executeBindings() runs the title bar's
 * bindings first and then the error stub's, if that stub is inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class LibraryFragmentBindingImpl extends LibraryFragmentBinding {
  /**
   * Sized 11, the same count passed to mapBindings in the constructor below.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

  public static final SparseIntArray sViewsWithIds;

  static {
    // Declares that the view in slot 0, the root, contains one include, bound from
    // include_library_title_bar_layout_new, whose binding goes in slot 2.
    sIncludes.setIncludes(0, new String[]{"include_library_title_bar_layout_new"}, new int[]{2}, new int[]{R.layout.include_library_title_bar_layout_new});
    sViewsWithIds = new SparseIntArray();
    // No id maps to slot 2, because that slot is filled from the include, and slot 0 is the root
    // ConstraintLayout.
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.iv_library_default_background, 3);
    sViewsWithIds.put(R.id.iv_library_default_background2, 4);
    sViewsWithIds.put(R.id.rv_library, 5);
    sViewsWithIds.put(R.id.view_bg_func, 6);
    sViewsWithIds.put(R.id.iv_library_wish, 7);
    sViewsWithIds.put(R.id.btn_library_rank, 8);
    sViewsWithIds.put(R.id.btn_library_handbook, 9);
    sViewsWithIds.put(R.id.network_error_view_stub, 10);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public LibraryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LibraryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because the title bar include is local field 0, the only case handled
    // in onFieldChange().
    super(bindingComponent, root, 1, (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[7], (LibraryTitleBinding) bindings[2], (View) bindings[1], new ViewStubProxy((ViewStub) bindings[10]), (RecyclerView) bindings[5], (View) bindings[6]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the stub to this binding, so a layout inflated from it joins this binding, and
    // executeBindings() can then reach it through getBinding().
    this.networkErrorViewStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // invalidateAll() sets bit 0x2, and bit 0x1 is set only by onChangeIncludeTitleBar. Assigning instead
        // of OR-ing drops any pending 0x1.
        dirtyFlags = 0x2L;
    }
    // includeTitleBar is dereferenced without a null check here and in hasPendingBindings() and executeBindings(), so this layout
    // must always supply the include.
    this.includeTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the title bar alone also counts, so this binding reads as dirty until
    // the include has been bound too.
    if (this.includeTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
          case 0 :
              return onChangeIncludeTitleBar((LibraryTitleBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Worked case: starting from dirtyFlags 0, a call with fieldId 0 ORs in 0x1 and returns true,
   * and hasPendingBindings() then becomes true. Any other fieldId leaves the flags unchanged and
   * returns false.
   */
  private boolean onChangeIncludeTitleBar(LibraryTitleBinding IncludeTitleBar, int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
        synchronized(this) {
                this.dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // Runs the title bar's pending bindings in this same pass, after the local flags have been
    // cleared.
    executeBindingsOn(this.includeTitleBar);
    ViewDataBinding inflatedBinding = this.networkErrorViewStub.getBinding();
    if (inflatedBinding != null) {
        executeBindingsOn(inflatedBinding);
    }
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the same owner to the title bar, so both bindings follow one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.includeTitleBar.setLifecycleOwner(lifecycleOwner);
  }
}
