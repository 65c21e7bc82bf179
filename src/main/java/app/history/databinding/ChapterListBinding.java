/*
 * Concrete binding for the chapter list layout. mapBindings fills a five-slot array, with slot 0
 * as the root and slots 1 to 4 as the ids in sViewsWithIds. The private constructor casts each
 * slot into the inherited fields. No variables are bound, so a rebind only clears the dirty flag
 * and rebinds the error stub's layout once it is inflated.
 */
package app.history.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

import app.databinding2.ViewIds;
import androidx.databinding.ViewStubProxy;

public class ChapterListBinding extends AbstractChapterListBinding {

  /**
   * Slot numbers here must match the indices cast in the private constructor; for example, the
   * title is slot 1 and is cast from bindings[1].
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tv_history_chapter_title, 1);
    sViewsWithIds.put(ViewIds.rv_history_chapter_list, 2);
    sViewsWithIds.put(ViewIds.loading_view, 3);
    sViewsWithIds.put(ViewIds.network_error_view_stub, 4);
  }

  /**
   * A nonzero value means a rebind is pending: invalidateAll sets 1 and executeBindings resets it
   * to 0.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout root;

  public ChapterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ChapterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LoadingView) bindings[3]
        , new ViewStubProxy((ViewStub) bindings[4])
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Linking the proxy back lets this binding own and rebind the binding created when the stub
    // inflates.
    this.networkErrorStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
		ViewDataBinding _v;
		if ((_v = this.networkErrorStub.getBinding()) != null) {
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
