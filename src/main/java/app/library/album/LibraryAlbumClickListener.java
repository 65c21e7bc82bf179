/*
 * Handles taps on album rows in a branch's album list. It looks up the tapped AlbumBrief, sends a
 * page event carrying the album title, the album id and the activity's branch cover value, and
 * then opens the album detail activity with the album id and the fixed extras set below.
 */
package app.library.album;

import android.content.Intent;
import android.view.View;

import app.text.AppUtils;
import book.rank.AlbumBrief;
import app.util2.ThrottledItemClickListener;
import app.analytics.PageEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.library.LibraryAlbumListActivity;

public class LibraryAlbumClickListener extends ThrottledItemClickListener {

    public final LibraryAlbumListActivity activity;

    public LibraryAlbumClickListener(LibraryAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledItemClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumBrief info = (AlbumBrief) adapter.getItem(position);
        // getItem can return null for a position outside the data; a null item ends the click, and
        // nothing is sent or opened.
        if (info == null) {
            return;
        }
        PageEvent.Builder event = AppUtils.newPageEvent(60617);
        event.putExtra("albumName", info.getTitle());
        // String.valueOf stores the id as text, both in the event and in the intent extra.
        event.putExtra("albumId", String.valueOf(info.getAlbumId()));
        event.putExtra("libraryBranchName", activity.getBranchCover());
        event.build().send();
        Intent intent = new Intent(activity, BannerAlbumTypeActivity.class);
        intent.putExtra("key_album_id", String.valueOf(info.getAlbumId()));
        intent.putExtra("key_album_page_info", "library");
        intent.putExtra("key_album_Supplier", false);
        intent.putExtra("key_complete_daily_task_type", "click_library_album");
        activity.startActivity(intent);
    }
}
