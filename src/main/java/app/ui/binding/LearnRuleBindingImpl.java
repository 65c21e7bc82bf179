/*
 * Binds the learn-rule layout. mapBindings fills a five-slot array, with the root ConstraintLayout
 * in slot 0 and id-mapped views in slots 1 to 4, and the private constructor hands the cast views
 * to the base class. With no expressions, executeBindings() only clears dirtyFlags.
 * invalidateAll() sets dirtyFlags to 0x1, so hasPendingBindings() reports true until the scheduled
 * rebind runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public class LearnRuleBindingImpl extends LearnRuleBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot order differs from constructor parameter order. tv_tab_global is slot 1, yet
    // bindings[1] goes to the tvTabGlobal parameter, which comes after tvTabDaily from slot 2.
    sViewsWithIds.put(R.id.tv_tab_global, 1);
    sViewsWithIds.put(R.id.tv_tab_daily, 2);
    sViewsWithIds.put(R.id.learn_rule, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public LearnRuleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private LearnRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 agrees with onFieldChange() always returning false: no local field is observed.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (SwipeInterceptViewPager) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
