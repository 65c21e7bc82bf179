/*
 * Runs when the match phase ends. It cancels every pending timer task, turns the start button into
 * an unclickable white-text loading label, and starts a countdown with the match duration and the
 * same label text.
 */
package app.competition.callbacks;

import app.competition.databinding.CompetitionMatchDetailBinding;
import android.graphics.Color;

import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;

import com.miroria.wearkid.pro.R;
import app.taldaro.StringRes;

public class MatchEndRunnable implements Runnable
{
    public final CompetitionMatchActivity activity;

    public MatchEndRunnable(CompetitionMatchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        int matchDuration = activity.matchDuration;

        // A null token removes every callback and message on the handler, so no earlier timer tick
        // can overwrite the label set below.
        activity.timerHandler.removeCallbacksAndMessages(null);

        ((CompetitionMatchDetailBinding) activity.binding).startText.setBackgroundResource(R.drawable.shape_competition_match_btn);
        ((CompetitionMatchDetailBinding) activity.binding).startText.setText(StringRes.competition_match_end_load);
        ((CompetitionMatchDetailBinding) activity.binding).startText.setTextColor(Color.WHITE);
        ((CompetitionMatchDetailBinding) activity.binding).startText.setOnClickListener(null);

        // The 2 is passed through unchanged to showCountdown together with the loading string.
        activity.showCountdown(matchDuration, 2, activity.getString(StringRes.competition_match_end_load));
    }
}
