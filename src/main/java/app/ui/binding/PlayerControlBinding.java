/*
 * Abstract binding base for a player control layout. The constructor receives fourteen views and
 * keeps eleven of them as fields, among them the play, previous, next, mode and list buttons, the
 * seek bar, the title and the cover image. The album name view, the clock text and the album play
 * background are accepted and dropped.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlBinding extends ViewDataBinding {
  // views
  public final com.miroria.wearkid.ui.widget.PlayerLoadingView playerLoading;
  public final android.widget.ImageButton playBtn;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final com.miroria.wearkid.ui.widget.MarqueeTextView titleText;
  public final android.widget.ImageButton prevBtn;
  public final android.widget.ImageButton nextBtn;
  public final com.miroria.wearkid.ui.widget.WearPlayerSeekBar seekBar;
  public final android.widget.ImageButton changeModeBtn;
  public final android.widget.ImageView coverImage;
  public final android.widget.ImageButton listBtn;
  public final com.miroria.wearkid.ui.widget.VipPlayerTextView tvAlbumVip;

  /**
   * Subclasses must pass views in this exact order. Fields are set from matching parameters, so
   * any reordering would store the wrong view.
   */
  public PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.miroria.wearkid.ui.widget.PlayerLoadingView playerLoading
      , android.widget.ImageView albumName
      , com.miroria.wearkid.ui.widget.MarqueeTextView btnMyClock
      , android.widget.ImageButton playBtn
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , com.miroria.wearkid.ui.widget.MarqueeTextView titleText
      , android.widget.ImageButton prevBtn
      , android.widget.ImageButton nextBtn
      , com.miroria.wearkid.ui.widget.WearPlayerSeekBar seekBar
      , android.widget.ImageButton changeModeBtn
      , android.widget.ImageView albumPlayBg
      , android.widget.ImageView coverImage
      , android.widget.ImageButton listBtn
      , com.miroria.wearkid.ui.widget.VipPlayerTextView tvAlbumVip
      ) {
    // _localFieldCount is forwarded unchanged and sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.playerLoading = playerLoading;
    this.playBtn = playBtn;
    this.rootLayout  = rootLayout;
    this.titleText = titleText;
    this.prevBtn = prevBtn;
    this.nextBtn  = nextBtn;
    this.seekBar  = seekBar;
    this.changeModeBtn = changeModeBtn;
    this.coverImage = coverImage;
    this.listBtn = listBtn;
    this.tvAlbumVip = tvAlbumVip;
  }


}
