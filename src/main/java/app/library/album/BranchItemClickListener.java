/*
 * Routes taps on library branch rows: the footer row that LibraryDetailCallback appends opens the
 * handbook, and any other branch sends an event with its name and opens the album list for that
 * branch, library and user.
 */
package app.library.album;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.ui.library.LibraryActivity;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.library.LibraryAlbumListActivity;

import app.text.AppUtils;
import book.rank.BranchInfo;
import app.analytics.PageEvent;

public class BranchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LibraryActivityBase activity;

    public BranchItemClickListener(LibraryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LibraryDetail detail = ((LibraryDetailViewModel) activity.viewModel).detail;
        BranchInfo branchInfo = activity.adapter.getItem(position);
        // Returns without action while the detail is not loaded yet or when the adapter has no
        // item at this position.
        if (branchInfo == null || detail == null) {
            return;
        }
        // Only the extra BranchInfo added after the real branches has botFlag set;
        // LibraryDetailCallback builds it with nothing but that flag.
        if (branchInfo.isBotFlag()) {
            AppUtils.sendClickEvent(50181);
            LibraryActivityBase.openHandbook(activity);
        } else {
            // event.
            PageEvent.Builder builder = AppUtils.newRequestType4(50109);
            builder.putExtra("libraryBranchName", branchInfo.getName());
            builder.build().send();
            // show all album libraries.
            LibraryAlbumListActivity.startLibraryList((LibraryActivity) activity,
                    branchInfo.getBranchId(), branchInfo.getName(), detail.getLibraryId(),
                    activity.getLibraryUserId(), activity.isCurrentUser());
        }
    }
}
