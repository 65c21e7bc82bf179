/*
 * Base holder for a level layout that keeps only its level text view as a final field, set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LevelBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView levelView;

  public LevelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spacer, TextView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelView = levelView;
  }

}
