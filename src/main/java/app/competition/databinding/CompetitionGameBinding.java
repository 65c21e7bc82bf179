/*
 * Abstract data binding that exposes the views of a competition game screen as final fields: two
 * player avatars, two scores, a title, a progress view, a game list and two animated GIF views. A
 * subclass looks the views up and passes them to the constructor, which calls the ViewDataBinding
 * constructor first and then stores them. The background image, the VS view and both guidelines
 * are accepted as arguments but not kept, so they cannot be reached through this type.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.competition.view.CompetitionProgressView;
import com.miroria.wearkid.competition.view.VSView;
import com.miroria.wearkid.ui.widget.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public abstract class CompetitionGameBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView leftHead;
    @NonNull
    public final CircleImageView rightHead;
    @NonNull
    public final RecyclerView gameList;
    @NonNull
    public final CompetitionProgressView progressView;
    @NonNull
    public final TextView leftScore;
    @NonNull
    public final TextView rightScore;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final GifImageView leftVsGif;
    @NonNull
    public final GifImageView rightVsGif;


    /**
     * Arguments arrive in a fixed order, and a subclass must pass each view in the position of the
     * field it should fill.
     */
    public CompetitionGameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView competitionGameBg, CircleImageView leftHead, CircleImageView rightHead, RecyclerView gameList, CompetitionProgressView progressView, TextView questionText, VSView vs, TextView leftScore, TextView rightScore, Guideline centerGuideline, Guideline leftGuideline, GifImageView leftVsGif, GifImageView rightVsGif) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftHead = leftHead;
        this.rightHead = rightHead;
        this.gameList = gameList;
        this.progressView = progressView;
        this.leftScore = leftScore;
        this.rightScore = rightScore;
        // The question text view is exposed under the name titleText.
        this.titleText = questionText;
        this.leftVsGif = leftVsGif;
        this.rightVsGif = rightVsGif;
    }

}
