/*
 * Binds a layout whose root is a LoadingLayout wrapping one recycler view, and passes both to
 * DailyFragmentWeeklyBinding. The root fills slot 0 and the recycler_view id fills slot 1 of a
 * two-slot array. Construction tags the root and requests a rebind, and executeBindings just
 * clears the flag because nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingLayout;

public class RecyclerLoadingBinding extends DailyFragmentWeeklyBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public long mDirtyFlags = -1L;

  public RecyclerLoadingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private RecyclerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LoadingLayout) bindings[0]
        , (com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView) bindings[1]
        );
    // loadingLayout is the root view here, so clearing its tag removes the layout marker used
    // while mapping.
    this.loadingLayout.setTag(null);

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
