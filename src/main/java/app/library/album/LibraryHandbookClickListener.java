/*
 * Handles taps on the handbook's branch list. It reads the tapped BranchInfo, sends a page event
 * with the branch name, and opens the album list for that branch by id and name.
 */
package app.library.album;

import android.view.View;

import app.text.AppUtils;
import book.rank.BranchInfo;
import app.analytics.PageEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.library.LibraryAlbumListActivity;
import com.miroria.wearkid.ui.library.LibraryHandbookActivity;

public class LibraryHandbookClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final LibraryHandbookActivity activity;

    public LibraryHandbookClickListener(LibraryHandbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from activity.branchAdapter rather than from the adapter argument; a
        // null item ends the click with no event and no navigation.
        BranchInfo info = (BranchInfo) activity.branchAdapter.getItem(position);
        if (info == null) {
            return;
        }
        PageEvent.Builder event = AppUtils.newPageEvent(50113);
        event.putExtra("libraryBranchName", info.getName());
        event.build().send();
        LibraryAlbumListActivity.startBranchList(activity, info.getBranchId(), info.getName());
    }
}
