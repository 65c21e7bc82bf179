/*
 * Handles the result of loading a question round. It closes the activity's dialog, hides the
 * loading view, and pauses the player when the round's track is marked playing. It then opens
 * HistoryQuestionActivity on success, or toasts the error message on failure.
 */
package app.history.chapter.viewmodel;

import android.view.View;
import android.widget.Toast;

import app.player.base.PlayerManager;
import app.history.question.model.RoundWithTrack;
import app.history.databinding.AbstractChapterListBinding;
import app.home.model.PlaybackRecord;
import study.medal.QuizResult;
import app.util2.ToastUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.history.question.HistoryQuestionActivity;

import androidx.lifecycle.Observer;

public class QuestionStartObserver implements Observer {
    public final HistoryChapterActivity activity;

    public QuestionStartObserver(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        final Resource<RoundWithTrack> status = (Resource<RoundWithTrack>) o;

        if (activity.dialog != null && activity.dialog.isShowing() && !activity.isFinishingOrDestroyed()) {
            activity.dialog.dismiss();
        }

        ((AbstractChapterListBinding) activity.binding).loadingView.setVisibility(View.GONE);
        // Playback is paused from the round data before the status is checked, so it also happens
        // for an error that still carries data.
        RoundWithTrack round = status.data;
        if (round != null) {
            PlaybackRecord track = round.track;
            if (track != null && track.isPlaying()) {
                if (PlayerManager.getDefault().isPlaying()) {
                    PlayerManager.getDefault().pause();
                }
            }
        }

        if (status.status == Resource.Status.SUCCESS && status.data != null) {
            RoundWithTrack target = status.data;
            QuizResult round1 = target.round;
            PlaybackRecord track = target.track;
            // The last argument is true while the chapter is not yet completed; the id passed is
            // the record id, not the track id.
            HistoryQuestionActivity.start(activity, activity.getDynastyId(), track.getId(), round1,
                    !track.isCompleted());
        } else if (status.status == Resource.Status.ERROR) {
            ToastUtils.showToast(status.message, Toast.LENGTH_SHORT);
        }
    }
}
