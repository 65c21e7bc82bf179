/*
 * Exposes the views of a barrage editing bar: an emoji picker button, send and switch-content
 * buttons, a new-emoji reminder marker, a loading overlay and the content text. The subclass maps
 * the inflated layout and hands each view to the constructor, which keeps them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BarrageEditBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSelectBarrageEmoji;

  @NonNull
  public final TextView btnSendBarrage;

  @NonNull
  public final TextView btnSwitchBarrageContent;

  /**
   * Declared as a plain View, so any view type may serve as the reminder marker.
   */
  @NonNull
  public final View ivNewEmojiRemind;

  @NonNull
  public final View loadingLayout;

  @NonNull
  public final TextView tvBarrageContent;

  public BarrageEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barrageEditBg, ImageView btnSelectBarrageEmoji, TextView btnSendBarrage,
      TextView btnSwitchBarrageContent, View ivNewEmojiRemind, View loadingLayout,
      TextView tvBarrageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectBarrageEmoji = btnSelectBarrageEmoji;
    this.btnSendBarrage = btnSendBarrage;
    this.btnSwitchBarrageContent = btnSwitchBarrageContent;
    this.ivNewEmojiRemind = ivNewEmojiRemind;
    this.loadingLayout = loadingLayout;
    this.tvBarrageContent = tvBarrageContent;
  }
}
