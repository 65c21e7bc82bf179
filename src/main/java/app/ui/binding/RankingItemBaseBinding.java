/*
 * Base holder for a ranking row. The constructor stores the avatar, rank icon, row root layout,
 * level text, scrolling username text and rank text as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public abstract class RankingItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final UserIconWidget userIcon;

  @NonNull
  public final ImageView rankIcon;

  /**
   * Here the row's root layout is a base field, so the subclass sets it through the constructor
   * instead of declaring its own.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final MarqueeTextView usernameView;

  @NonNull
  public final TextView rankView;

  public RankingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserIconWidget userIcon, ImageView rankIcon, RelativeLayout rootLayout, TextView levelView,
      MarqueeTextView usernameView, TextView rankView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIcon = userIcon;
    this.rankIcon = rankIcon;
    this.rootLayout = rootLayout;
    this.levelView = levelView;
    this.usernameView = usernameView;
    this.rankView = rankView;
  }

}
