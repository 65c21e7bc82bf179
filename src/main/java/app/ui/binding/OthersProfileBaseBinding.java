/*
 * Base holder for another user's profile view. The constructor keeps ten views as final fields:
 * the friend-status and like buttons, the avatar, a layout group and the medal list. It also keeps
 * the text views for like count, medal count, the no-medal message, username and uid.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.others.FriendStatusButton;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public abstract class OthersProfileBaseBinding extends ViewDataBinding {

  @NonNull
  public final FriendStatusButton statusButton;

  @NonNull
  public final TextView likeButton;

  @NonNull
  public final UserIconWidget userIcon;

  @NonNull
  public final Group layoutGroup;

  @NonNull
  public final BottomSpaceRecyclerView medalList;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final TextView medalCountView;

  @NonNull
  public final TextView noMedalView;

  @NonNull
  public final TextView usernameView;

  @NonNull
  public final TextView uidView;

  /**
   * Subclasses pass these arguments by position after casting. Several share the TextView type, so
   * swapping two of them still compiles and silently binds the wrong view.
   */
  public OthersProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FriendStatusButton statusButton, TextView likeButton, UserIconWidget userIcon,
      View othersLayoutBg, Group ownMedals, Group layoutGroup,
      BottomSpaceRecyclerView medalList, TextView likeCountView, TextView medalCountView,
      TextView noMedalView, TextView usernameView, TextView uidView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusButton = statusButton;
    this.likeButton = likeButton;
    this.userIcon = userIcon;
    this.layoutGroup = layoutGroup;
    this.medalList = medalList;
    this.likeCountView = likeCountView;
    this.medalCountView = medalCountView;
    this.noMedalView = noMedalView;
    this.usernameView = usernameView;
    this.uidView = uidView;
  }

}
