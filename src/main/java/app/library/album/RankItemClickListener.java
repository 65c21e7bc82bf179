/*
 * Opens the library of the user on a tapped rank row, passing false as the third argument of
 * LibraryActivityBase.start.
 */
package app.library.album;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.library.LibraryRankActivity;

import book.rank.BookRankResult;

public class RankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LibraryRankActivity activity;

    public RankItemClickListener(LibraryRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookRankResult.BookUserRank item = (BookRankResult.BookUserRank) adapter.getItem(position);
        // A null item, for example for a position outside the adapter's data, is ignored.
        if (item == null) {
            return;
        }
        LibraryActivityBase.start(activity, item.getUserId(), false);
    }
}
