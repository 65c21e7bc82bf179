package app.history.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class QuestionContentBinding extends AbstractQuestionContentBinding {

  public long mDirtyFlags = -1L;

  /**
   * Built from the include's root views. The first root becomes the binding root, and a one-slot
   * array yields the RecyclerView at index 0.
   */
  public QuestionContentBinding(d.k.f_2 bindingComponent, View[] roots) {
    super(bindingComponent, roots[0], 0
        , (RecyclerView) ViewDataBinding.l(bindingComponent, roots, 1, null, null)[0]
        );
    // Clears the plain tag on the list view before the roots are registered.
    this.recyclerView.setTag(null);
    r(roots);
    h();
  }

  @Override
  public void c() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean g() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void h() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    p();
  }

  @Override
  public boolean m(int localFieldId, Object object, int fieldId) {
    // No observable fields, so changes never mark this binding dirty.
    return false;
  }

}
