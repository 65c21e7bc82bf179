/*
 * Abstract binding that exposes the views of a competition match screen as final fields: an
 * avatar, the name, level, start and title texts, a background image, and a loading container with
 * its loading view. The constructor calls the ViewDataBinding constructor and then stores eight of
 * its ten view arguments; competitionMatchBg and competitionMatchTop are dropped.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class CompetitionMatchBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final MarqueeTextView nameText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView startText;
    @NonNull
    public final ImageView bgImage;


    public CompetitionMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView competitionMatchBg, CircleImageView competitionMatchHead, TextView competitionMatchLevel, FrameLayout loadingContainer, LoadingView competitionMatchLoadingView, MarqueeTextView competitionMatchName, TextView competitionMatchStart, TextView competitionMatchSuccessNum, ImageView competitionMatchTitleImg, ImageView competitionMatchTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = competitionMatchHead;
        // titleText is filled from the competitionMatchSuccessNum argument.
        this.titleText = competitionMatchSuccessNum;
        this.loadingContainer = loadingContainer;
        this.loadingView = competitionMatchLoadingView;
        this.nameText = competitionMatchName;
        this.levelText = competitionMatchLevel;
        this.startText = competitionMatchStart;
        // bgImage is filled from competitionMatchTitleImg, not from competitionMatchBg.
        this.bgImage = competitionMatchTitleImg;
    }

}
