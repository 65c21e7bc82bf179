/*
 * Holds the views of a circle avatar layout for subclasses. Only the container LinearLayout is
 * kept; the avatar image and user name views are taken by the constructor but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class CircleAvatarBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public CircleAvatarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout circleAvatarContainer, CircleImageView ivAvatar, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = circleAvatarContainer;
    }
}
