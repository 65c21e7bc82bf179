/*
 * Updates the dynasty screen when a chapter-victory broadcast arrives. A partial win bumps one
 * row's completed-chapter count in place through the activity's adapter. A completed win asks the
 * activity's DynastyViewModel to reload the list, and the new list reaches the screen through that
 * view model's result LiveData.
 */
package app.history.dynasty;

import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.history.home.HistoryDynastyAdapter;

import study.medal.MedalChapterItem;

public class DynastyChapterVictoryListener implements HistoryChapterVictoryReceiver.VictoryListener {
    public final HistoryDynastyActivity activity;

    public DynastyChapterVictoryListener(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVictory(long dynastyId, long chapterId, boolean isComplete) {
        // When isComplete is false, the first item whose id matches has its completed count raised by
        // one, and only that row is refreshed, with no reload.
        if (!isComplete) {
            HistoryDynastyAdapter dynastyAdapter = this.activity.adapter;
            // Stays at -1 unless a matching row is found, so a dynastyId missing from the adapter
            // changes nothing and refreshes no row.
            int position = -1;
            int j = 0;

            int itemCount = dynastyAdapter.getItemCount();
            while (j < itemCount) {
                Object item = dynastyAdapter.getItem(j);
                // Rows that come back null are skipped rather than counted as a match.
                final MedalChapterItem chapterItem = (MedalChapterItem) item;
                if (chapterItem != null) {
                    long id = chapterItem.getId();
                    if (id == dynastyId) {
                        int completeChapterCount = chapterItem.getCompleteChapterCount();
                        chapterItem.setCompleteChapterCount(completeChapterCount + 1);
                        position = j;
                        break;
                    }
                }

                j++;
            }
            // For example, if the match sits at index 4 with a count of 2, the count becomes 3 and
            // only row 4 is redrawn.
            if (position != -1) {
                dynastyAdapter.notifyItemChanged(position);
            }
        } else {
            // When isComplete is true, the whole list is reloaded.
            HistoryDynastyActivity dynastyActivity = this.activity;
            ((DynastyViewModel) dynastyActivity.viewModel).loadHistoryDynasties();

        }
    }
}
