package app.competition.callbacks;

import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionActivity;

import pl.droidsonroids.gif.GifImageView;

public class GifHideCallback implements o.a.a.a
{
    public final GifImageView loadingView;

    public GifHideCallback(CompetitionActivity activity, GifImageView loadingView)
    {
        this.loadingView = loadingView;
    }

    /**
     * Called with the loop number. The loading view is hidden on every call, whatever that number
     * is.
     */
    @Override
    public void a(int loopNumber)
    {
        loadingView.setVisibility(View.GONE);
    }
}
