/*
 * Binds each history album in the list to a row with its cover, title, delete button and a
 * now-playing animation, and sends a page event each time a row is bound. The deleteMode,
 * currentAlbumId and playing fields are read during each bind, so they only show up on rows that
 * are bound again afterwards. setDeleteMode rebinds every row itself, but setCurrentAlbumId leaves
 * that to the caller.
 */
package com.miroria.wearkid.ui.history.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.voicesearch.model.SearchItem;
import app.analytics.PageEvent;
import app.player.base.PlayerManager;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<SearchItem, BaseViewHolder> {
    public boolean deleteMode;

    public long currentAlbumId;
    public boolean playing;

    public HistoryAdapter() {
        super(R.layout.history_list_item);
    }

    /**
     * Returns the index of the first row whose album id matches, or -1 for a null or empty list or
     * no match; with ids [5, 9, 9], asking for 9 gives 1.
     */
    public int findPositionByAlbumId(long albumId) {
        List<SearchItem> data = getData();
        if (!AppUtils.isNullOrEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).albumInfo.getAlbum_id() == albumId) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Cancels any pending or shown cover load on the recycled row's image view, so a late load
        // cannot land in a row that now shows another album.
        ImageLoader.getInstance().onClear(holder.<ImageView>getView(R.id.item_album_pic));
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinds every row so each delete button picks up the new visibility; an empty list needs
        // no refresh.
        if (mData.size() > 0) {
            notifyItemRangeChanged(0, mData.size());
        }
    }

    public void setCurrentAlbumId(long currentAlbumId) {
        this.currentAlbumId = currentAlbumId;
        // Takes the global playing state at the moment the id is set; the adapter is not notified
        // here.
        playing = PlayerManager.isGlobalPlaying();
    }

    @Override
    public void convert(BaseViewHolder helper, SearchItem searchItem) {
        AlbumInfo albumInfo = searchItem.albumInfo;
        // The event is sent on every bind, so rebinding the rows (for example through
        // setDeleteMode) sends it again.
        PageEvent.Builder builder = AppUtils.newPageEvent(60715);
        builder.putExtra("albumName", albumInfo.getTitle());
        builder.putExtra("albumId", String.valueOf(albumInfo.getAlbum_id()));
        builder.build().send();

        helper.setText(R.id.item_album_title, albumInfo.getTitle());

        // The VIP check comes first, so an album that is both VIP and paid gets the VIP cover
        // style.
        if (albumInfo.isShowVip()) {
            ImageLoader.getInstance().loadVipImage(mContext, albumInfo.getCover_path(),
                    helper.<ImageView>getView(R.id.item_album_pic), ImageDimens.smallPadding, true);
        } else if (albumInfo.isTypePaid()) {
            ImageLoader.getInstance().loadCircleImage(mContext, albumInfo.getCover_path(),
                    helper.<ImageView>getView(R.id.item_album_pic), ImageDimens.smallPadding);
        } else {
            ImageLoader.getInstance().loadRounded(mContext, albumInfo.getCover_path(),
                    helper.<ImageView>getView(R.id.item_album_pic), ImageDimens.smallPadding);
        }

        helper.setVisible(R.id.item_delete_history, deleteMode);
        helper.addOnClickListener(R.id.item_delete_history);

        PlayStateLottieAnimationView playingImage = helper.getView(R.id.item_show_playing);
        // Layouts without the playing view are skipped.
        if (playingImage != null) {
            if (albumInfo.getAlbum_id() == currentAlbumId) {
                playingImage.setVisibility(View.VISIBLE);
                playingImage.setPlayState(playing);
            } else {
                // Rows are reused, so a row that once showed the current album must have its
                // animation stopped and hidden here.
                playingImage.stopAndReset(true);
                playingImage.setVisibility(View.GONE);
            }
        }
    }
}
