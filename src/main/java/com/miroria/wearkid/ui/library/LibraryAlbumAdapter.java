/*
 * Grid adapter for the albums of one library branch. Each time a row is bound, it sends an
 * analytics event with the album title, album id and branch name, loads the rounded cover, and
 * sets the title text and colour. When a row is recycled, its cover image is cleared.
 */
package com.miroria.wearkid.ui.library;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import book.rank.AlbumBrief;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.analytics.PageEvent;

public class LibraryAlbumAdapter extends BaseQuickAdapter<AlbumBrief, BaseViewHolder> {

    /**
     * Set by the constructor; it is sent as the libraryBranchName of every event.
     */
    public String branchName = "";

    public LibraryAlbumAdapter(String branchName) {
        super(R.layout.common_grid_list_item);
        this.branchName = branchName;
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumBrief item) {
        // The event is sent on every bind, so a row that is bound again after scrolling sends it
        // again.
        PageEvent.Builder builder = AppUtils.newRequestType64(60649);
        builder.putExtra("albumName", item.getTitle());
        builder.putExtra("albumId", String.valueOf(item.getAlbumId()));
        builder.putExtra("libraryBranchName", this.branchName);
        // The page event is built and sent before any view is touched.
        builder.build().send();
        ImageLoader.getInstance().loadRounded(this.mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.item_album_pic), ImageDimens.smallPadding);
        helper.setText(R.id.item_album_title, item.getTitle());
        helper.setTextColor(R.id.item_album_title, ContextCompat.getColor(this.mContext, R.color.color_6E3C11));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clears the cover before the holder is reused for another album, so the old image is not
        // left in the reused view.
        ImageLoader.getInstance().clear((ImageView) holder.getView(R.id.item_album_pic));
    }
}
