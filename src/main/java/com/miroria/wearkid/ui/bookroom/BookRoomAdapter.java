/*
 * Binds AlbumInfo items into common_grid_list_item rows. Each bind reports an exposure event with
 * the album's name and id, sets the title and loads the cover. The cover style depends on the VIP
 * and paid flags. A row's cover request is cleared when the row is recycled.
 */
package com.miroria.wearkid.ui.bookroom;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.analytics.PageEvent;

/**
 * 家长书房Adapter
 */
public class BookRoomAdapter extends BaseQuickAdapter<AlbumInfo,
        com.chad.library.adapter.base.BaseViewHolder> {

    public BookRoomAdapter() {
        super(R.layout.common_grid_list_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AlbumInfo item) {
        // Sent on every bind, so a row scrolled back into view reports again.
        PageEvent.Builder builder = AppUtils.newRequestType64(62561);
        builder.putExtra("albumName", item.getTitle());
        builder.putExtra("albumId", String.valueOf(item.getAlbum_id()));
        builder.build().send();
        helper.setText(R.id.item_album_title, item.getTitle());
        // The VIP check comes first, so an item both VIP and paid gets the VIP style. Items that
        // are neither use the rounded loader.
        if (item.isShowVip()) {
            ImageLoader.getInstance().loadVipImage(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding, true);
        } else if (item.isTypePaid()) {
            ImageLoader.getInstance().loadCircleImage(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding);
        } else {
            ImageLoader.getInstance().loadRounded(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Clearing the cover view stops a pending image from landing in a row that has been reused
        // for another album.
        ImageLoader.getInstance().clear(holder.getView(R.id.item_album_pic));
    }
}
