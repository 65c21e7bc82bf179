/*
 * Holds a player control binding that comes from an included layout, and registers it as contained
 * in this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeBinding extends ViewDataBinding {
  /**
   * May be null; the constructor then skips linking it.
   */
  public final PlayerControlBinding includedLayout;

  public IncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerControlBinding includedLayout, FrameLayout includedRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    // the included binding keeps a reference to its containing binding
    if (includedLayout != null) {
      setContainedBinding(includedLayout);
    }
  }
}
