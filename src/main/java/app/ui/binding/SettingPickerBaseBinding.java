/*
 * Base holder for a setting picker layout that keeps the confirm button, number picker and title
 * text as final fields, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.TitleTextView;
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

public abstract class SettingPickerBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TitleTextView titleView;

  /**
   * Argument order is confirm button, picker, title, then unit text, and subclasses pass them by
   * position.
   */
  public SettingPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, NumberPicker picker, TitleTextView titleView, TextView unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.picker = picker;
    this.titleView = titleView;
  }

}
