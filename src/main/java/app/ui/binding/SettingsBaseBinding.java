/*
 * Declares the views and two variables of a settings-style layout: level, growth, card, like and
 * medal texts, dividers, a title, and a switch with its description. The constructor only stores
 * the passed views in final fields. The abstract setters are the entry points for the two layout
 * variables, mCallbacks and mPresenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.setting.ActivityHolder;
import app.setting.SettingViewModel;

import com.miroria.wearkid.ui.widget.TitleTextView;
import com.miroria.wearkid.ui.widget.switchbutton.SwitchButton;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  /**
   * Nullable layout variable whose setter, setCallbacks, is left to the subclass.
   */
  public SettingViewModel mCallbacks;

  /**
   * Nullable layout variable set through the abstract setPresenter.
   */
  public ActivityHolder mPresenter;

  @NonNull
  public final TextView btnLevelUp;

  @NonNull
  public final TextView cardCountText;

  @NonNull
  public final TextView cardDesc;

  @NonNull
  public final TextView growthText;

  @NonNull
  public final TextView levelDesc;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView medalCountText;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final TitleTextView tvTitle;

  /**
   * Custom switch widget; its description text and divider are exposed separately as useSwitchDesc
   * and useSwitchDivider.
   */
  @NonNull
  public final SwitchButton useSwitch;

  @NonNull
  public final TextView useSwitchDesc;

  @NonNull
  public final View useSwitchDivider;

  public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLevelUp, TextView cardCountText, TextView cardDesc, TextView growthText,
      TextView levelDesc, TextView levelText, TextView likeCountText, TextView medalCountText,
      View cardDivider, View itemDivider, TitleTextView tvTitle, SwitchButton useSwitch,
      TextView useSwitchDesc, View useSwitchDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLevelUp = btnLevelUp;
    this.cardCountText = cardCountText;
    this.cardDesc = cardDesc;
    this.growthText = growthText;
    this.levelDesc = levelDesc;
    this.levelText = levelText;
    this.likeCountText = likeCountText;
    this.medalCountText = medalCountText;
    this.cardDivider = cardDivider;
    this.tvTitle = tvTitle;
    this.useSwitch = useSwitch;
    this.useSwitchDesc = useSwitchDesc;
    this.useSwitchDivider = useSwitchDivider;
  }

  /**
   * The annotation allows null, so implementations must handle a missing callbacks object.
   */
  public abstract void setCallbacks(@Nullable SettingViewModel callbacks);

  public abstract void setPresenter(@Nullable ActivityHolder presenter);
}
