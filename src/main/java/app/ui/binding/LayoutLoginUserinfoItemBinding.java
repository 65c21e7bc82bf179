/*
 * Abstract binding with no view fields; it only passes its arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutLoginUserinfoItemBinding extends ViewDataBinding {
  
  public LayoutLoginUserinfoItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
