/*
 * Concrete binding for a library ranking screen with two RecyclerViews, two background images, a
 * loading view, an included bottom bar binding and a lazily inflated network error stub. Lifecycle
 * owner, invalidation and pending checks are forwarded to the included binding held in
 * panelViewModel, and executeBindings runs that child and, once the stub has been inflated, the
 * stub's binding too. Own flags use 2 for full invalidation and 1 for a change reported by the
 * child on local field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.pro.R;

public class LibraryRankBindingImpl extends RecyclerPanelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: the include lives inside the root view in slot 0 and its binding takes slot 2,
    // the one number sViewsWithIds leaves free.
    includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    includedLayouts.setIncludes(0, new String[]{"library_user_rank_bottombar_layout"}, new int[]{2},
        new int[]{R.layout.library_user_rank_bottombar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.iv_library_rank_background, 3);
    sViewsWithIds.put(R.id.iv_library_rank_background2, 4);
    sViewsWithIds.put(R.id.rv_library_friend_rank, 5);
    sViewsWithIds.put(R.id.rv_library_whole_rank, 6);
    sViewsWithIds.put(R.id.network_error_view_stub, 7);
  }

  public final FrameLayout rootLayout;
  public long dirtyFlags = -1L;

  public LibraryRankBindingImpl(DataBindingComponent component,
      @NonNull View view) {
    this(component, view,
        ViewDataBinding
            .mapBindings(component, view, 8, includedLayouts, sViewsWithIds));
  }

  private LibraryRankBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: the included binding (slot 2)
    // comes first and the loading view (slot 1) after the two backgrounds. The stub is wrapped in
    // a ViewStubProxy so its layout can be inflated later.
    super(component, view, 1, (RankingItemBaseBinding) bindings[2],
        (ImageView) bindings[3], (ImageView) bindings[4], (View) bindings[1],
        new ViewStubProxy((ViewStub) bindings[7]), (RecyclerView) bindings[5],
        (RecyclerView) bindings[6]);
    rootLayout = (FrameLayout) bindings[0];
    rootLayout.setTag(null);
    // Registers this binding as the stub's container, so the binding made when the stub inflates
    // is attached to this one.
    networkErrorViewStub.setContainingBinding(this);

    setRootTag(view);

    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    panelViewModel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (panelViewModel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    panelViewModel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeIncludedBottomBar((RankingItemBaseBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludedBottomBar(RankingItemBaseBinding includedBottomBar,
      int fieldId) {
    // field id 0 stands for "all properties"
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }

      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(panelViewModel);
    ViewDataBinding child;
    // getBinding stays null until the stub is inflated, so the error layout is only bound once it
    // exists.
    child = networkErrorViewStub.getBinding();
    if (child != null) {
      executeBindingsOn(child);
    }

  }
}
