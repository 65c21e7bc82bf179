/*
 * Abstract data-binding base for an award background layout. It keeps the root ConstraintLayout
 * and the title, subtitle, level and time text views as public fields, which a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.AwardBackgroundAnimImageView;

public abstract class AwardBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * The fields are final and annotated non-null, but nothing here checks them, so a subclass
     * must pass views that exist. The super call first records the component, the root and the
     * count of observed fields.
     */
    public AwardBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , AwardBackgroundAnimImageView awardRightStarView
        , ImageView awardRightHiStarView
        , AwardBackgroundAnimImageView awardLeftStarView
        , ImageView awardLeftHiStarView
        , View awardBottomView
        , ConstraintLayout rootLayout
        , TextView subtitleText
        , TextView timeContentText
        , TextView levelText
        , TextView timeText
        , TextView exchangeCost
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.timeText = timeText;
    }
}
