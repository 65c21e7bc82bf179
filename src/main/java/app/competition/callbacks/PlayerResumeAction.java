/*
 * Player listener that pauses the activity's player as soon as a load starts. It logs under the
 * activity's tag when this happens.
 */
package app.competition.callbacks;

import app.player.base.PlayerListenerAdapter;
import app.log.Logger2;

import com.miroria.wearkid.competition.ui.BaseCompetitionActivity;

public class PlayerResumeAction extends PlayerListenerAdapter
{

    public final BaseCompetitionActivity activity;

    public PlayerResumeAction(BaseCompetitionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadStart()
    {
        Logger2.info(activity.tag, "onTrackResume");
        activity.playerManager.pause();
    }
}
