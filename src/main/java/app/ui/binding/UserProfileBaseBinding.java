/*
 * Holds the views of a user profile screen: the name, the avatar, several DrawableCenterTextView
 * actions, eight divider views, count and info text views, a Group, the profile ConstraintLayout
 * and a ScrollView, plus two included bindings. A subclass maps the views and passes them
 * positionally. The constructor stores them after the ViewDataBinding setup and registers each
 * non-null include as contained in this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.DrawableCenterTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public abstract class UserProfileBaseBinding extends ViewDataBinding {
    public final TextView nameText;
    public final ImageView avatarImage;
    public final DrawableCenterTextView followButton;
    public final FrameLayout contentFrame;
    public final DrawableCenterTextView shareButton;
    public final DrawableCenterTextView chatButton;
    public final DrawableCenterTextView giftButton;
    public final DrawableCenterTextView rechargeButton;
    public final DrawableCenterTextView settingsButton;
    public final DrawableCenterTextView feedbackButton;
    public final DrawableCenterTextView helpButton;
    public final DrawableCenterTextView logoutButton;
    public final View divider1;
    public final DrawableCenterTextView levelButton;
    public final DrawableCenterTextView vipButton;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final DrawableCenterTextView moreButton;
    /**
     * A UserIconWidget kept separately from avatarImage, which is a plain ImageView.
     */
    public final UserIconWidget userIcon;
    /**
     * Included binding for the wallet section; because it is registered as contained, its rebind
     * requests go through this binding.
     */
    public final LayoutLoginUserinfoItemBinding walletInclude;
    /**
     * The second included binding, of type UserinfoQrcodeLayoutBinding, stored as vipInclude.
     */
    public final UserinfoQrcodeLayoutBinding vipInclude;
    public final TextView followCountText;
    public final DrawableCenterTextView editButton;
    public final TextView fansCountText;
    public final TextView likeCountText;
    public final TextView workCountText;
    public final TextView ageText;
    public final TextView signText;
    /**
     * A ConstraintLayout Group, which applies a visibility change to every view it references at
     * once.
     */
    public final Group infoGroup;
    public final ConstraintLayout profileLayout;
    public final ScrollView profileScroll;

    /**
     * With about forty positional parameters, swapping two arguments of the same type still
     * compiles but stores the wrong view, so the subclass must keep this exact order.
     */
    public UserProfileBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, ImageView avatarImage, Space spacer, DrawableCenterTextView followButton, FrameLayout contentFrame, DrawableCenterTextView shareButton, DrawableCenterTextView chatButton, DrawableCenterTextView giftButton, DrawableCenterTextView rechargeButton, DrawableCenterTextView settingsButton, DrawableCenterTextView feedbackButton, DrawableCenterTextView helpButton, DrawableCenterTextView logoutButton, View divider1, DrawableCenterTextView levelButton, DrawableCenterTextView vipButton, View divider2, View divider3, View divider4, View divider5, View divider6, View divider7, View divider8, DrawableCenterTextView moreButton, UserIconWidget userIcon, LayoutLoginUserinfoItemBinding walletInclude, UserinfoQrcodeLayoutBinding vipInclude, TextView followCountText, DrawableCenterTextView editButton, TextView fansCountText, TextView likeCountText, TextView workCountText, TextView ageText, TextView signText, Group infoGroup, Flow flow, ConstraintLayout profileLayout, ScrollView profileScroll) {
        // The base setup runs first, so every field below is assigned on an initialized binding.
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.contentFrame = contentFrame;
        this.shareButton = shareButton;
        this.chatButton = chatButton;
        this.giftButton = giftButton;
        this.rechargeButton = rechargeButton;
        this.settingsButton = settingsButton;
        this.feedbackButton = feedbackButton;
        this.helpButton = helpButton;
        this.logoutButton = logoutButton;
        this.divider1 = divider1;
        this.levelButton = levelButton;
        this.vipButton = vipButton;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.moreButton = moreButton;
        this.userIcon = userIcon;
        this.walletInclude = walletInclude;
        // walletInclude and vipInclude are the included bindings. Each gets mContainingBinding pointed at this only
        // when non-null, so a null include leaves its field null without throwing.
        if (walletInclude != null) {
            setContainedBinding(walletInclude);
        }
        this.vipInclude = vipInclude;
        if (vipInclude != null) {
            setContainedBinding(vipInclude);
        }
        this.followCountText = followCountText;
        this.editButton = editButton;
        this.fansCountText = fansCountText;
        this.likeCountText = likeCountText;
        this.workCountText = workCountText;
        this.ageText = ageText;
        this.signText = signText;
        this.infoGroup = infoGroup;
        this.profileLayout = profileLayout;
        this.profileScroll = profileScroll;
    }
}
