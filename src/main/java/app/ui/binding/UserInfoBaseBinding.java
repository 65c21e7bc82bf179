/*
 * Keeps five views of a user info layout for subclasses. Each view is stored by position into a
 * field whose name differs from its parameter: avatar from categoryImage, container from
 * toolsLayout, levelText from categoryTagLeftText, nameText from categoryTextContent and descText
 * from downloadNumText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class UserInfoBaseBinding extends ViewDataBinding {
    public final UserIconWidget avatar;
    public final RelativeLayout container;
    public final TextView levelText;
    public final MarqueeTextView nameText;
    public final TextView descText;
    /**
     * All five views passed in are stored; none is dropped.
     */
    public UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UserIconWidget categoryImage, RelativeLayout toolsLayout, TextView categoryTagLeftText
        , MarqueeTextView categoryTextContent, TextView downloadNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = categoryImage;
        this.container = toolsLayout;
        this.levelText = categoryTagLeftText;
        this.nameText = categoryTextContent;
        this.descText = downloadNumText;
    }
}
