/*
 * Abstract binding that exposes the views of a match detail screen: a left and a right player,
 * each with an avatar, a scrolling name and a title, plus a top image, a background view, a header
 * image, a VS image and start text. The constructor calls the ViewDataBinding constructor and then
 * stores eleven of its sixteen view arguments. competitionMatchBg, competitionMatchTop and the
 * three competitionMatchVs images are dropped, and several fields take arguments whose names
 * differ from the field names.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.competition.view.CompetitionBackgroundView;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class CompetitionMatchDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topBg;
    @NonNull
    public final CompetitionBackgroundView backgroundView;
    @NonNull
    public final ImageView headBg;
    @NonNull
    public final CircleImageView leftHead;
    @NonNull
    public final MarqueeTextView leftName;
    @NonNull
    public final TextView leftTitle;
    @NonNull
    public final CircleImageView rightHead;
    @NonNull
    public final MarqueeTextView rightName;
    @NonNull
    public final TextView rightTitle;
    @NonNull
    public final ImageView vsImage;
    @NonNull
    public final TextView startText;


    public CompetitionMatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView competitionHeadUnknow, ImageView competitionMatchBg, CompetitionBackgroundView competitionMatchHeadBg, ImageView competitionMatchLeftHeadTitleImg, CircleImageView competitionMatchPlayerLeftHead, MarqueeTextView competitionMatchPlayerLeftName, TextView competitionMatchPlayerLeftTitle, CircleImageView competitionMatchPlayerRightHead, MarqueeTextView competitionMatchPlayerRightName, TextView competitionMatchPlayerRightTitle, ImageView competitionMatchRightHeadTitleimg, TextView competitionMatchStart, ImageView competitionMatchTop, ImageView competitionMatchVs, ImageView competitionMatchVsBlue, ImageView competitionMatchVsRed) {
        super(_bindingComponent, _root, _localFieldCount);
        // topBg is filled from the competitionHeadUnknow argument.
        this.topBg = competitionHeadUnknow;
        this.backgroundView = competitionMatchHeadBg;
        // headBg is filled from the left head title image argument.
        this.headBg = competitionMatchLeftHeadTitleImg;
        this.leftHead = competitionMatchPlayerLeftHead;
        this.leftName = competitionMatchPlayerLeftName;
        this.leftTitle = competitionMatchPlayerLeftTitle;
        this.rightHead = competitionMatchPlayerRightHead;
        this.rightName = competitionMatchPlayerRightName;
        this.rightTitle = competitionMatchPlayerRightTitle;
        // vsImage is filled from the right head title image argument, not from any of the
        // competitionMatchVs arguments.
        this.vsImage = competitionMatchRightHeadTitleimg;
        this.startText = competitionMatchStart;
    }

}
