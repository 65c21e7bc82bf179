/*
 * Updates the chapter screen after a victory broadcast. It marks the matching chapter row
 * completed, refreshes that row and raises the activity's completed count once per chapter. It
 * then rebuilds the title from the intent's dynasty name and total count.
 */
package app.history.chapter.viewmodel;

import android.text.TextUtils;

import app.text.AppUtils;
import app.databinding2.StringResources;
import app.history.databinding.AbstractChapterListBinding;
import app.home.model.PlaybackRecord;

import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.history.chapter.HistoryChapterAdapter;
import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;

import java.text.MessageFormat;
import java.util.List;

public class VictoryListener implements HistoryChapterVictoryReceiver.VictoryListener {
    public final HistoryChapterActivity activity;

    public VictoryListener(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVictory(long historyId, long chapterId, boolean isComplete) {
        HistoryChapterAdapter adapter = (HistoryChapterAdapter) HistoryChapterActivity.getBindings(activity).adapter;

        List<PlaybackRecord> data = adapter.getData();
        if (!AppUtils.isNullOrEmpty(data)) {
            int target = -1, len = adapter.getItemCount();
            boolean newlyCompleted = false;
            for (int i = 0; i < len; i++) {
                PlaybackRecord item = adapter.getItem(i);
                if (item == null) continue;
                if (item.getId() == chapterId) {
                    // newlyCompleted is read before setCompleted, so a repeat victory for the same
                    // chapter leaves the count alone. With a count of 2, the first win on an open
                    // chapter makes it 3, and a second win keeps it at 3.
                    newlyCompleted = !item.isCompleted();
                    item.setCompleted(true);
                    target = i;
                    break;
                }
            }

            if (target != -1) {
                adapter.notifyItemChanged(target);
            }

            // The count goes up only when a matching row was not completed before.
            if (newlyCompleted) {
                activity.completeChapterCount++;
            }
        }

        // The title is rebuilt even when no row matched. The total defaults to 0 if the extra is
        // missing, and an empty dynasty name leaves the title unchanged.
        String dynastyName = activity.getIntent().getStringExtra("key_dynasty_name");
        int totalChapterCount = activity.getIntent().getIntExtra("key_total_chapter_count", 0);
        if (!TextUtils.isEmpty(dynastyName)) {
            String template = activity.getString(StringResources.history_chapter_title);
            String chapterTitle = MessageFormat.format(template, dynastyName, activity.completeChapterCount, totalChapterCount);
            ((AbstractChapterListBinding) activity.binding).chapterTitle.setText(chapterTitle);
        }
    }
}
