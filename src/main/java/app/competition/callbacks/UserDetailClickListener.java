/*
 * Throttled click handler that reports the click and opens the detail screen for the user it
 * captured. It uses the parent observer's activity as the context.
 */
package app.competition.callbacks;

import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionUserDetailActivity;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class UserDetailClickListener extends ThrottledClickListener
{
    /**
     * Only used to reach its activity for starting the detail screen.
     */
    public final MatchRoomObserver parent;
    public final CompetitionUser user;

    public UserDetailClickListener(MatchRoomObserver parent, CompetitionUser user)
    {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onThrottledClick(View v)
    {
        AppUtils.sendRequestType2(24450);
        CompetitionUserDetailActivity.start(parent.activity, user);
    }
}
