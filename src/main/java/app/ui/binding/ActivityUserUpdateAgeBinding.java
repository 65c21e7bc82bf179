/*
 * Abstract base binding for an age-edit layout. It holds nine views: title and subtitle texts, two
 * number pickers, a unit label and four divider views. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each view argument into a
 * field by position.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserUpdateAgeBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView title;
  public final android.widget.TextView subtitle;
  public final com.miroria.wearkid.ui.widget.numberpicker.NumberPicker picker;
  public final android.view.View dividerLeft;
  public final android.view.View dividerRight;
  public final com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView unit;
  public final com.miroria.wearkid.ui.widget.numberpicker.NumberPicker picker2;
  public final android.view.View divider1;
  public final android.view.View divider2;

  /**
   * Subclasses must pass views in parameter order, because fields are matched by position: the
   * first view becomes title, the second subtitle, the third picker, and so on to divider2.
   */
  public ActivityUserUpdateAgeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView btnPositive
      , android.widget.TextView sign
      , com.miroria.wearkid.ui.widget.numberpicker.NumberPicker number
      , android.view.View btnDivider
      , android.view.View dividerHorizontal
      , com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView unitText
      , com.miroria.wearkid.ui.widget.numberpicker.NumberPicker pickerSecond
      , android.view.View footerDivider
      , android.view.View headerDivider
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = btnPositive;
    this.subtitle  = sign;
    this.picker = number;
    this.dividerLeft = btnDivider;
    this.dividerRight  = dividerHorizontal;
    this.unit  = unitText;
    this.picker2  = pickerSecond;
    this.divider1  = footerDivider;
    this.divider2  = headerDivider;
  }


}
