/*
 * Handles the choice of an answer: it plays the right or wrong sound, marks the chosen option,
 * keeps the offsets of right answers in activity.answerIds, then advances currentIndex, blocks
 * further taps and shows the next question 1200 ms later. All state it reads and writes lives on
 * the NewConceptRoomActivity.
 */
package app.learn.concept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomActivity;

import app.player.control.LocalMediaPlayer;
import databinding.base.BaseBindingHolder;
import app.text.AppUtils;
import app.cache2.CacheEntry;
import app.ui.binding.NcRoomBaseBinding;
import app.log.Logger2;

/**
 * 处理答案的选择
 */
public class AnswerSelectListener implements BaseBindingHolder.OnItemClickListener<CacheEntry> {

    public final NewConceptRoomActivity activity;

    public AnswerSelectListener(NewConceptRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CacheEntry item, int position) {
        if (!activity.answerEnabled) {
            return;
        }

        // A null item only skips the sound; the option is still marked and the question still
        // advances.
        if (item != null) {
            if (item.temporary) {
                LocalMediaPlayer.SingletonHolder.instance.playRightSound();
            } else {
                LocalMediaPlayer.SingletonHolder.instance.playErrorSound();
            }
        }

        // The option is looked up in answerOptions by the current question and the tap position,
        // so position must fall within that question's option list.
        CacheEntry current = activity.answerOptions.get(activity.currentIndex).get(position);
        current.encrypted = true;

        if (current.temporary) {
            activity.answerIds.add(current.offset);
        }

        Logger2.info(activity.tag, "作答结果", current.temporary);

        BaseQuickAdapter adapter = activity.answerPresenter.adapter;
        // The adapter's own copy is marked as well and its data set again so the row redraws; this
        // is skipped when the list is empty or position is past its end.
        if (!AppUtils.isNullOrEmpty(adapter.getData()) && position < adapter.getItemCount()) {
            current = (CacheEntry) adapter.getItem(position);
            if (current != null) {
                current.encrypted = true;
                adapter.setNewData(adapter.getData());
            }
        }

        // currentIndex is advanced before the delayed refresh so that the refresh shows the next
        // group.
        activity.currentIndex += 1;
        activity.answerEnabled = false;

        // 延迟后切换到下一题
        ((NcRoomBaseBinding) activity.binding).roomTitleText.postDelayed(new NextQuestionRunnable(this), 1200);
    }
}
