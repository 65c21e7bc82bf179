/*
 * Abstract holder that keeps a single LinearLayout, moreLayout, set once by a subclass
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MoreLayoutBinding extends ViewDataBinding {
  
  public final LinearLayout moreLayout;
  
  public MoreLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout moreLayout) {
    super(bindingComponent, root, localFieldCount);
    this.moreLayout = moreLayout;
  }
}
