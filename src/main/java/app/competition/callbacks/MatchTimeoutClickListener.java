/*
 * Throttled click handler for retrying after a match timeout. It logs, reports the click through
 * AppUtils.sendRequestType2 and restarts matching on the held activity.
 */
package app.competition.callbacks;

import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ThrottledClickListener;

public class MatchTimeoutClickListener extends ThrottledClickListener
{

    public final CompetitionMatchActivity activity;

    public MatchTimeoutClickListener(CompetitionMatchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean isNetworkRequired()
    {
        // Tells the throttling base class that this click needs the network.
        return true;
    }

    @Override
    public void onThrottledClick(View v)
    {
        Logger2.debug(CompetitionMatchActivity.getLogTagOf(this.activity), "matchTimeout startMatch");
        AppUtils.sendRequestType2(24449);
        CompetitionMatchActivity.startMatch(this.activity);
    }
}
