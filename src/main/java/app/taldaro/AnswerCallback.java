package app.taldaro;

import com.miroria.wearkid.taldaro.TaldaRoRoomBaseActivity;

import java.util.List;

import databinding.base.BaseBindingHolder;
import app.competition.databinding.TaldaRoBinding;
import app.cache2.CacheEntry;
import app.player.control.LocalMediaPlayer;

public class AnswerCallback implements BaseBindingHolder.OnItemClickListener {

    public final TaldaRoRoomBaseActivity activity;

    public AnswerCallback(TaldaRoRoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object entity, int position) {
        // The cast comes before the canAnswer check, so an entity that is not a CacheEntry throws
        // even while answering is locked.
        CacheEntry ce = (CacheEntry) entity;
        if (!this.activity.canAnswer) {
            return;
        }
        // The temporary flag on the tapped entry marks a right answer.
        if (ce.temporary) {
            LocalMediaPlayer.SingletonHolder.instance.playRightSound();
        } else {
            LocalMediaPlayer.SingletonHolder.instance.playErrorSound();
        }
        List<List<CacheEntry>> groups = this.activity.answerGroups;
        CacheEntry currentSelect = groups.get(this.activity.currentIndex).get(position);
        currentSelect.encrypted = true;
        // Once one answer is wrong, hasTemporary stays false for the rest of the round.
        if (this.activity.hasTemporary) {
            this.activity.hasTemporary = currentSelect.temporary;
        }
        this.activity.currentIndex++;
        // Answering stays locked until the next question is shown, so repeat taps within the 1200
        // ms wait are ignored.
        this.activity.canAnswer = false;
        ((TaldaRoBinding) this.activity.binding).roomTitle.postDelayed(
                new NextRoundTask(this), 1200);
    }
}
