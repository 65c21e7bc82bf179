/*
 * Handles a tap on an answer option. It plays the right or wrong sound, marks the chosen option in
 * the activity's current question group, and updates free mode. It then advances questionIndex and
 * disables answering, and 1200 ms later NextRoundTask asks the activity to refresh the round.
 */
package app.taldaro;

import com.miroria.wearkid.taldaro.TaldaRoRoomBaseActivity;

import java.util.List;
import java.util.ArrayList;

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
        CacheEntry ce = (CacheEntry) entity;
        if (!this.activity.answerEnabled) {
            return;
        }
        if (ce.temporary) {
            LocalMediaPlayer.SingletonHolder.instance.playRightSound();
        } else {
            LocalMediaPlayer.SingletonHolder.instance.playErrorSound();
        }
        List<ArrayList<CacheEntry>> groups = this.activity.optionGroups;
        CacheEntry currentSelect = groups.get(this.activity.questionIndex).get(position);
        currentSelect.encrypted = true;
        if (this.activity.isFreeMode) {
            // Free mode only survives consecutive correct picks: a wrong option turns it off, and
            // this branch never turns it back on.
            this.activity.isFreeMode = currentSelect.temporary;
        }
        this.activity.questionIndex++;
        this.activity.answerEnabled = false;
        ((TaldaRoBinding) this.activity.binding).roomTitle.postDelayed(
                new NextRoundTask(this), 1200);
    }
}
