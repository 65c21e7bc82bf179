/*
 * Concrete binding for the included question content layout, built from the array of root views an
 * include supplies. The first root is the RecyclerView itself, mapped into a single slot with no
 * id table. No variables are bound, so a rebind only clears the dirty flag.
 */
package app.history.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class QuestionContentBinding extends AbstractQuestionContentBinding {

  public long mDirtyFlags = -1L;

  public QuestionContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
    super(bindingComponent, roots[0], 0
        , (RecyclerView) mapBindings(bindingComponent, roots, 1, null, null)[0]
        );
    this.recyclerView.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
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
