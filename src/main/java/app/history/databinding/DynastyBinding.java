/*
 * Concrete binding for the dynasty screen layout. mapBindings fills a twelve-slot array, with slot
 * 0 as the root ConstraintLayout and slots 1 to 11 as the ids in sViewsWithIds. The private
 * constructor casts these into the base constructor's arguments and wraps slot 6 in a
 * ViewStubProxy as the loading stub. No variables are bound, so a rebind only clears the dirty
 * flag and rebinds the loading stub's layout after it has been inflated.
 */
package app.history.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyRecyclerView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;

import app.databinding2.ViewIds;
import androidx.databinding.ViewStubProxy;

public class DynastyBinding extends AbstractDynastyBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tv_history_dynasty_title, 1);
    sViewsWithIds.put(ViewIds.btn_history_dynasty_back, 2);
    sViewsWithIds.put(ViewIds.history_dynasty_background, 3);
    sViewsWithIds.put(ViewIds.tv_history_dynasty_content, 4);
    sViewsWithIds.put(ViewIds.rv_history_dynasty_list, 5);
    sViewsWithIds.put(ViewIds.history_dynasty_loading_viewstub, 6);
    sViewsWithIds.put(ViewIds.iv_history_dynasty_footprint1, 7);
    sViewsWithIds.put(ViewIds.iv_history_dynasty_route1, 8);
    sViewsWithIds.put(ViewIds.iv_history_dynasty_footprint2, 9);
    sViewsWithIds.put(ViewIds.iv_history_dynasty_route2, 10);
    sViewsWithIds.put(ViewIds.iv_history_dynasty_xiaoya, 11);
  }

  public long mDirtyFlags = -1L;

  public DynastyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array size of 12 is the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private DynastyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base parameter order, not slot order: footprint1, footprint2, route1
    // and route2 come from slots 7, 9, 8 and 10.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (HistoryDynastyBackgroundView) bindings[3]
        , new ViewStubProxy((ViewStub) bindings[6])
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (ImageView) bindings[8]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (HistoryDynastyRecyclerView) bindings[5]
        , (TextView) bindings[4]
        , (HistoryDynastyTitleTextView) bindings[1]
        );
    // Once the loading stub is inflated, its binding is owned and rebound by this binding.
    this.loadingStub.setContainingBinding(this);
    // The root's layout tag is cleared before setRootTag marks the view as belonging to this
    // binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
		ViewDataBinding _v;
		// getBinding stays null until the stub is inflated, so nothing extra runs before then.
		if ((_v = this.loadingStub.getBinding()) != null) {
			executeBindingsOn(_v);
		}
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
