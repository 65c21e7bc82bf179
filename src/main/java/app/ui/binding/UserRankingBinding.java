/*
 * Base binding for a user ranking row. It holds the user icon widget, a ranking image, the root
 * ConstraintLayout, the level text, a marquee user name and the ranking text as public fields.
 * UserRankingBindingImpl passes every one of them from the mapped views, including the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public abstract class UserRankingBinding extends ViewDataBinding {

    // views
    public final UserIconWidget ivRankUserIcon;
    public final ImageView ivUserRanking;
    public final ConstraintLayout rootLayout;
    public final TextView tvRankUserLevel;
    public final MarqueeTextView tvRankUsername;
    public final TextView tvUserRanking;

    public UserRankingBinding(Object bindingComponent, View root, int localFieldCount
        , UserIconWidget ivRankUserIcon
        , ImageView ivUserRanking
        , ConstraintLayout rootLayout
        , TextView tvRankUserLevel
        , MarqueeTextView tvRankUsername
        , TextView tvUserRanking
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivRankUserIcon = ivRankUserIcon;
        this.ivUserRanking = ivUserRanking;
        // The root is held here rather than in the subclass, so this is the field whose tag the
        // subclass clears.
        this.rootLayout = rootLayout;
        this.tvRankUserLevel = tvRankUserLevel;
        this.tvRankUsername = tvRankUsername;
        this.tvUserRanking = tvUserRanking;
    }
}
