/*
 * Handles a tap on a dynasty row. It moves the selection highlight from the first selected row to
 * the tapped one and saves the tapped id in preferences. It then clears the row's new tag and
 * "history" red point if it has one, sends a page event carrying the dynasty name, and opens the
 * chapter screen for that dynasty. All list changes go through the activity's adapter with per-row
 * notifyItemChanged calls rather than a full refresh.
 */
package app.history.dynasty;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.history.home.HistoryDynastyAdapter;

import app.text.AppUtils;

import study.medal.MedalChapterItem;
import app.util2.SpUtils;
import app.analytics.PageEvent;

public class DynastyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HistoryDynastyActivity activity;

    public DynastyItemClickListener(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        final MedalChapterItem chapterItem = (MedalChapterItem) item;

        if (chapterItem != null) {
            HistoryDynastyAdapter historyDynastyAdapter = this.activity.adapter;

            int itemCount = historyDynastyAdapter.getItemCount();
            int j = 0;
            // Scans for the first row already marked selected; only that first one is cleared,
            // even if more than one is marked.
            while (j < itemCount) {
                Object item1 = historyDynastyAdapter.getItem(j);
                MedalChapterItem medalChapterItem = (MedalChapterItem) item1;
                if (medalChapterItem != null && medalChapterItem.isSelected()) {
                    break;
                }
                j++;
            }
            // When the loop runs off the end without a break, j equals itemCount, so it is turned
            // into -1 to mean that no row was selected.
            if (j >= itemCount) {
                j = -1;
            }
            int k = j;

            // The old row is cleared before the tapped row is set. If the user taps the row that
            // is already selected, it is cleared and then selected again, and that row is notified
            // twice.
            if (k != -1) {
                Object item2 = historyDynastyAdapter.getItem(k);
                final MedalChapterItem medalChapterItem = (MedalChapterItem) item2;
                if (medalChapterItem != null) {
                    medalChapterItem.setSelected(false);
                    historyDynastyAdapter.notifyItemChanged(k);
                }
            }

            // The bounds check keeps an out-of-range position from reaching getItem, and it skips
            // both the highlight and the saved id.
            if (position >= 0 && position < historyDynastyAdapter.getItemCount()) {
                Object item1 = historyDynastyAdapter.getItem(position);
                MedalChapterItem medalChapterItem = (MedalChapterItem) item1;
                if (medalChapterItem != null) {
                    medalChapterItem.setSelected(true);
                    historyDynastyAdapter.notifyItemChanged(position);
                }

                MedalChapterItem savedItem = (MedalChapterItem) historyDynastyAdapter.getItem(position);
                if (savedItem != null) {
                    SpUtils spUtils = SpUtils.getDefault();

                    String key = "last_select_history_dynasty_id";
                    // DynastySelectionFunction reads this same key on the next load to restore the
                    // highlight, so both places must keep the key identical.
                    AppUtils.putLong(spUtils.mPrefs, key, savedItem.getId());
                }
            }

            // The "history" key matches the one DynastyViewModel queries, so clearing here stops
            // the red point from coming back on reload.
            if (chapterItem.isHasNew()) {
                HistoryDynastyActivity dynastyActivity = this.activity;
                long id = chapterItem.getId();
                dynastyActivity.adapter.clearNewTag(id);
                ((DynastyViewModel) dynastyActivity.viewModel).historyCache.clearRedPoint("history", id);
            }

            if (activity == null) {
                throw null;
            } else {

                PageEvent.Builder builder = AppUtils.newRequestType4(50162);
                String name = chapterItem.getName();
                builder.putExtra("historyDynastyName", name);
                PageEvent pageEvent = builder.build();
                pageEvent.send();
            }


            // The counts passed on are the row's current values, including any bump made earlier
            // by DynastyChapterVictoryListener.
            HistoryChapterActivity.start(this.activity, chapterItem.getId(), chapterItem.getName(), chapterItem.getTotalChapterCount(), chapterItem.getCompleteChapterCount());
        }
    }
}
