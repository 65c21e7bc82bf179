/*
 * Handles an answer tap in the question room. It reads the first cached option for the current
 * question, plays the right or error sound according to that option's temporary flag, marks the
 * option, and adds its length value to answeredIds when temporary is set. It then advances
 * questionIndex and turns answering off. A task posted on the question text runs 1.5 seconds later
 * to move the activity to the next question and to stop TTS playback and its animation.
 */
package pelvirex.lesson;

import android.view.View;

import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import app.text.AppUtils;
import app.cache2.CacheEntry;
import app.log.Logger2;
import app.player.control.LocalMediaPlayer;
import app.ui.binding.NcRoomQuestionBinding;
import app.util2.ThrottledClickListener;

import java.util.List;

public class AnswerClickListener extends ThrottledClickListener {

    public final PelviRexRoomActivity activity;

    public AnswerClickListener(PelviRexRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // Answering stays off from the first accepted tap until something sets answerEnabled
        // again, so a second tap during the 1.5 second wait is ignored.
        if (!activity.answerEnabled) {
            return;
        }
        List<CacheEntry> perQuestionSelectedOption =
                activity.answerOptions.get(activity.questionIndex);
        if (AppUtils.isNullOrEmpty(perQuestionSelectedOption)) {
            return;
        }
        // Only the first entry of the question's list is read, both for the sound and for the
        // recorded answer.
        CacheEntry result = perQuestionSelectedOption.get(0);
        if (result != null) {
            if (result.temporary) {
                LocalMediaPlayer.SingletonHolder.instance.playRightSound();
            } else {
                LocalMediaPlayer.SingletonHolder.instance.playErrorSound();
            }
        }
        CacheEntry selectedOption =
                activity.answerOptions.get(activity.questionIndex).get(0);
        // The chosen entry gets encrypted set before questionIndex moves on.
        selectedOption.encrypted = true;
        if (selectedOption.temporary) {
            activity.answeredIds.add(selectedOption.length);
        }
        Logger2.debug(activity.tag, "作答结果", selectedOption.temporary);
        // questionIndex already points at the next question by the time the delayed task runs.
        ++activity.questionIndex;
        activity.answerEnabled = false;

        // 答题后播放对错音效，1.5秒后进入下一题
        ((NcRoomQuestionBinding) activity.binding).questionText.postDelayed(new Runnable() {
            @Override
            public void run() {
                PelviRexRoomActivity.advanceQuestion(activity);
                ((RoomViewModel) activity.viewModel).stopPlayback();
                ((NcRoomQuestionBinding) activity.binding).ttsPlayView.cancelAnimation();
                ((NcRoomQuestionBinding) activity.binding).ttsPlayView.setProgress(1.0f);
            }
        }, 1500L);
    }
}
