/*
 * Concrete binding for a screen made of an included player control layout and a fragment
 * container. All data work is delegated to the included PlayerControlBinding: it receives the
 * lifecycle owner, is invalidated and executed along with this binding, and its pending state
 * counts as this binding's. dirtyFlags holds 2 after a full invalidation and gains bit 1 when the
 * child reports a change on local field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class PlayBindingImpl extends IncludeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: the play_layout include sits inside the root view in slot 0 with its binding in
    // slot 1, and the fragment container is slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0, new String[]{"play_layout"}, new int[]{1},
        new int[]{R.layout.play_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_fragment_container, 2);
  }

  public final FrameLayout rootLayout;
  public long dirtyFlags = -1L;

  public PlayBindingImpl(DataBindingComponent component, @NonNull View view) {
    this(component, view,
        ViewDataBinding.mapBindings(component, view, 3, includedLayouts, sViewsWithIds));
  }

  private PlayBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 1, (PlayerControlBinding) bindings[1], (FrameLayout) bindings[2]);
    rootLayout = (FrameLayout) bindings[0];
    rootLayout.setTag(null);


    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included layout is tied to the same lifecycle as this one.
    includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeIncludeLayout((PlayerControlBinding) object, fieldId);
    }
    return false;
  }

  /**
   * A change reported for all properties (field id 0) of the child marks bit 1 and returns true;
   * other field ids are ignored.
   */
  private boolean onChangeIncludeLayout(PlayerControlBinding includeLayout, int fieldId) {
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
    executeBindingsOn(includedLayout);
  }
}
