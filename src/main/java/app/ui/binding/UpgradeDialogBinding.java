/*
 * Abstract base for an upgrade dialog binding. Its constructor takes the dialog's five views and
 * hands the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UpgradeDialogBinding extends ViewDataBinding {
  public UpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView upgradeGuideName, ImageView upgradeHead, TextView upgradeInfo,
      LinearLayout upgradeText, TextView upgradeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
