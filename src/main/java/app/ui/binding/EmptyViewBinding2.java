package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Has no view fields; only the root passed to the superclass is tracked.
 */
public abstract class EmptyViewBinding2 extends ViewDataBinding {
  
  public EmptyViewBinding2(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
