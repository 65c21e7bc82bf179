/*
 * Hides the loading GIF view once its animation completes. GONE also removes the view from layout.
 * loopNumber is ignored, so any completed loop hides it.
 */
package app.competition.callbacks;

import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionActivity;

import pl.droidsonroids.gif.GifImageView;

public class GifHideCallback implements pl.droidsonroids.gif.AnimationListener
{
    public final GifImageView loadingView;

    public GifHideCallback(CompetitionActivity activity, GifImageView loadingView)
    {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationCompleted(int loopNumber)
    {
        loadingView.setVisibility(View.GONE);
    }
}
