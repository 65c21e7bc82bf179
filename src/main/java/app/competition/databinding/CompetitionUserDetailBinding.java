/*
 * Abstract binding that exposes the views of a competition user detail card: a background image,
 * an avatar, the name, level, title and victory count texts. The constructor calls the
 * ViewDataBinding constructor and keeps six of its twelve view arguments; the four coil images and
 * the inside and outside layout images are dropped.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class CompetitionUserDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView victoryCountText;
    @NonNull
    public final MarqueeTextView nameText;
    @NonNull
    public final TextView titleText;


    public CompetitionUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coil1, ImageView coil2, ImageView coil3, ImageView coil4, ImageView competitionHeadTitleImg, ImageView competitionUserdetailInsideRange, ImageView competitionUserdetailOutsideLayout,CircleImageView ivCompetitionUserIcon, TextView tvCompetitionLevel, TextView tvCompetitionTitle, MarqueeTextView tvCompetitionUsername, TextView tvCompetitionVictoryCount) {
        super(_bindingComponent, _root, _localFieldCount);
        // bgImage is filled from the competitionHeadTitleImg argument.
        this.bgImage = competitionHeadTitleImg;
        this.avatar = ivCompetitionUserIcon;
        this.levelText = tvCompetitionLevel;
        this.victoryCountText = tvCompetitionVictoryCount;
        this.nameText = tvCompetitionUsername;
        this.titleText = tvCompetitionTitle;
    }

}
