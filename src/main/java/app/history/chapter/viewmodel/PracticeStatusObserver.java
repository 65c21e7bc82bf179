/*
 * Handles practice-status results on the chapter screen by choosing how a chapter's practice
 * starts. It starts directly, through a dialog about free chances, or through a dialog about the
 * integral cost. The loading view is hidden on every update, and an error shows the server-over
 * toast.
 */
package app.history.chapter.viewmodel;

import app.databinding2.StringResources;
import app.history.question.model.TrackWithRound;
import app.home.model.PlaybackRecord;
import app.theme.z1.FreePlayQuota;
import app.util2.LogUtils;
import app.util2.ToastUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;

import androidx.lifecycle.Observer;

public class PracticeStatusObserver implements Observer {
    public final HistoryChapterActivity activity;

    public PracticeStatusObserver(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<TrackWithRound> track = (Resource<TrackWithRound>) o;
        HistoryChapterActivity.hideLoading(activity);

        if (track.status == Resource.Status.SUCCESS && track.data != null) {
            PlaybackRecord chapter = track.data.track;
            FreePlayQuota round = track.data.round;
            // Branch order matters. A cost of 0 wins first. Next, if all of today's free chances
            // are still unused, a dialog is shown. If only some chances remain, practice starts
            // directly. Example with need_integral 5 and a total of 3: free 3 shows dialog type 1
            // with 3, free 2 loads at once, and free 0 shows dialog type 0 with 5.
            if (round.need_integral == 0) { //free
                LogUtils.logVerbose("HistoryChapterActivity", "integral is 0, free practice chapter");
                ((ChapterViewModel) activity.viewModel).loadRound(activity.getDynastyId(), chapter);
            } else if (round.free_play_chance == round.today_total_free_play_chance &&
                       round.today_total_free_play_chance > 0) {
                LogUtils.logVerbose("HistoryChapterActivity", "use free play chance, current free play chance =",
                        round.free_play_chance,
                        ", total free play chance =", round.today_total_free_play_chance);
                HistoryChapterActivity.showPracticeDialog(activity, 1, chapter, round.today_total_free_play_chance);
            } else if (round.free_play_chance > 0) {
                LogUtils.logVerbose("HistoryChapterActivity", "use free play chance, current free play chance =",
                        round.free_play_chance,
                        ", directly practice chapter");
                ((ChapterViewModel) activity.viewModel).loadRound(activity.getDynastyId(), chapter);
            } else { //需要积分
                LogUtils.logVerbose("HistoryChapterActivity", "no free play chance, need integral =",
                        round.need_integral);
                HistoryChapterActivity.showPracticeDialog(activity, 0, chapter, round.need_integral);
            }
        } else if (track.status == Resource.Status.ERROR) {
            ToastUtils.showShort(StringResources.tip_server_over);
        }
    }
}
