/*
 * Keeps four views of an item header layout and two bound variables, itemModel and userModel.
 * Subclasses fill the views through the constructor and implement the two abstract setters
 * declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.user.model.avatar.AvatarItem;
import app.wear.kid.ui.avatar.ActivityHolder;
import com.miroria.wearkid.ui.widget.UserIconWidget;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class ItemHeaderBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final UserIconWidget avatar;
    public final TextView subtitleText;
    public final TextView actionText;
    public AvatarItem itemModel;
    public ActivityHolder userModel;
    public ItemHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionEarnNum, UserIconWidget actionIcon, TextView actionSubtitle
        , TextView actionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText holds actionEarnNum and actionText holds actionTitle; each field is paired
        // with its parameter by position, not by name.
        this.titleText = actionEarnNum;
        this.avatar = actionIcon;
        this.subtitleText = actionSubtitle;
        this.actionText = actionTitle;
    }
    public abstract void setItemModel(AvatarItem itemModel);
    public abstract void setUserModel(ActivityHolder userModel);
}
