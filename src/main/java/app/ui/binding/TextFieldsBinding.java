/*
 * Abstract binding base for a text-field layout. Its constructor takes ten views and keeps four
 * TextViews as fields: label, value, subtitle and hint. The anchor, description, number, divider,
 * icon and negative button are accepted and dropped.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView label;
  public final android.widget.TextView value;
  public final android.widget.TextView subtitle;
  public final android.widget.TextView hint;

  /**
   * Only the label, value, subtitle and hint arguments reach fields, so the other six may be any
   * views without affecting this class.
   */
  public TextFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View anchor
      , android.widget.TextView description
      , android.widget.TextView label
      , android.widget.TextView number
      , android.widget.TextView value
      , android.view.View divider
      , android.widget.TextView subtitle
      , android.widget.ImageView icon
      , android.widget.TextView hint
      , android.view.View btnNegative
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value  = value;
    this.subtitle = subtitle;
    this.hint = hint;
  }


}
