/*
 * Throttled click handler that reports the click and opens the detail screen for the local
 * competition user. UserDetailClickListener does the same for a captured opponent.
 */
package app.competition.callbacks;

import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;
import com.miroria.wearkid.competition.ui.CompetitionUserDetailActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class MatchUserDetailClickListener extends ThrottledClickListener
{
    public final CompetitionMatchActivity activity;

    public MatchUserDetailClickListener(CompetitionMatchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v)
    {
        AppUtils.sendRequestType2(24450);
        CompetitionUserDetailActivity.start(activity, activity.competitionUser);
    }
}
