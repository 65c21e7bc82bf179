/*
 * Abstract holder for the ranking bottom bar's views. It is the type that a ranking page casts its
 * included layout to. A subclass passes the views in signature order, and the constructor stores
 * them as public final fields. rootLayout is the bar's own root container, so callers can reach
 * the whole bar through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public abstract class RankBottombarBaseBinding extends ViewDataBinding {

    @NonNull
    public final UserIconWidget userIconWidget;

    @NonNull
    public final ImageView rankingIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final MarqueeTextView usernameText;

    @NonNull
    public final TextView rankText;

    /**
     * The arguments are matched by position. levelText and rankText are both TextViews, so
     * swapping them compiles but shows each value in the other's place.
     */
    public RankBottombarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       UserIconWidget userIconWidget, ImageView rankingIcon, ConstraintLayout rootLayout, TextView levelText, MarqueeTextView usernameText, TextView rankText      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userIconWidget = userIconWidget;
        this.rankingIcon = rankingIcon;
        this.rootLayout = rootLayout;
        this.levelText = levelText;
        this.usernameText = usernameText;
        this.rankText = rankText;
    }
}
