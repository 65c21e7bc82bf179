/*
 * Binds the calc-rule screen's layout. The public constructor walks the inflated view tree once,
 * collects the five id-tagged views plus the root into an array, and hands them to the
 * ActionBarBinding constructor. No variables are bound, so the only state is dirtyFlags:
 * invalidateAll sets it and executeBindings clears it. Apart from clearing the flag,
 * executeBindings only runs pending bindings on whatever layout the network-error stub has
 * inflated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class ActivityCalcRuleBindingImpl extends ActionBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.calc_room_bg, 2);
    sViewsWithIds.put(R.id.tv_heat_rule_title, 3);
    sViewsWithIds.put(R.id.network_error_view_stub, 4);
    sViewsWithIds.put(R.id.tv_heat_rule, 5);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1L;

  public ActivityCalcRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 6 covers slot 0 for the root plus the five ids registered above.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityCalcRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor, not slot order: background from slot 2, loading
    // from slot 1, a proxy over the stub in slot 4, rule text from slot 5 and title from slot 3.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (View) bindings[1]
        , new ViewStubProxy(
            (ViewStub) bindings[4])
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the stub proxy treat the layout it inflates later as a child of this binding, which
    // executeBindings then reaches through getBinding.
    this.networkErrorViewStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs last, after every field is set, because the rebind it schedules reads networkErrorViewStub.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
    ViewDataBinding childBinding;
    // getBinding stays null until the stub is inflated, so nothing runs for the child before then.
    if ((childBinding = this.networkErrorViewStub.getBinding()) != null) {
      executeBindingsOn(childBinding);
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
