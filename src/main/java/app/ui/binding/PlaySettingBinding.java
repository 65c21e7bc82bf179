/*
 * Abstract holder for the play-setting views, including an included layout's binding in
 * otherSetting. The constructor stores the views and, when that binding is present, registers it
 * as contained in this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.AdjustSpeedTextView;
import com.miroria.wearkid.ui.widget.switchbutton.SwitchButton;

public abstract class PlaySettingBinding extends ViewDataBinding {
  
  public final TextView adjustSpeedButton;
  
  public final TextView favoriteButton;
  
  public final ImageView heatButton;
  
  public final ImageView countdownIcon;
  
  /**
   * Holds the included layout's binding, not a view. The subclass invalidates, runs and queries it
   * alongside its own state.
   */
  public final ViewBindingBase otherSetting;
  
  public final SwitchButton countdownSwitch;
  
  public final TextView countdownTitleText;
  
  public final AdjustSpeedTextView speedText;
  
  /**
   * countdownBackground, speedBackground and settingTitle are accepted without fields, so after
   * construction they can't be reached through this binding.
   */
  public PlaySettingBinding(Object bindingComponent, View root, int localFieldCount, View countdownBackground, View speedBackground, TextView adjustSpeedButton, TextView favoriteButton, ImageView heatButton, ImageView countdownIcon, ViewBindingBase otherSetting, TextView settingTitle, SwitchButton countdownSwitch, TextView countdownTitleText, AdjustSpeedTextView speedText) {
    super(bindingComponent, root, localFieldCount);
    this.adjustSpeedButton = adjustSpeedButton;
    this.favoriteButton = favoriteButton;
    this.heatButton = heatButton;
    this.countdownIcon = countdownIcon;
    this.otherSetting = otherSetting;
    // Links the included layout's binding back to this one.
    if (otherSetting != null) {
      setContainedBinding(otherSetting);
    }
    this.countdownSwitch = countdownSwitch;
    this.countdownTitleText = countdownTitleText;
    this.speedText = speedText;
  }
}
