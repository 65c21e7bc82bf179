/*
 * Handles throttled taps on the heat ranking list. For a non-null AlbumRankItem it sends analytics
 * event 61066 with the album's name and id as extras. It then asks the AlbumViewModel nested in
 * HeatAlbumListViewModel to load that album by its id as a string.
 */
package app.heat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.heat.HeatActivity;

import app.text.AppUtils;
import album.rank.AlbumRankItem;
import app.util2.ThrottledItemClickListener;
import app.analytics.PageEvent;

public class HeatAlbumClickListener extends ThrottledItemClickListener {
    public final HeatActivity activity;

    public HeatAlbumClickListener(HeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item gives null, and the tap is then ignored without an event.
        AlbumRankItem albumRankItem = (AlbumRankItem) adapter.getItem(position);
        if (albumRankItem != null) {
            PageEvent.Builder builder = AppUtils.newEventBuilder(61066);
            builder.putExtra("albumName", albumRankItem.getTitle());
            builder.putExtra("albumId", String.valueOf(albumRankItem.getAlbumId()));
            builder.build().send();
            HeatAlbumListViewModel viewModel = (HeatAlbumListViewModel) activity.viewModel;
            long albumId = albumRankItem.getAlbumId();
            viewModel.albumViewModel.loadAlbums(String.valueOf(albumId),false);
        }
    }
}
