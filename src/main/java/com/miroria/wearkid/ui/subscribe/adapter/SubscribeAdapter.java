/*
 * Binds AlbumInfo items to grid cells built from common_grid_list_item. It sets the title, chooses
 * how the cover is loaded, and clears the cover image when a cell is recycled.
 */
package com.miroria.wearkid.ui.subscribe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.analytics.PageEvent;

public class SubscribeAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public SubscribeAdapter() {
        super(R.layout.common_grid_list_item);

    }

    @Override
    public void convert(BaseViewHolder helper, AlbumInfo item) {
        // An analytics event goes out on every bind, so a row scrolled back into view sends it
        // again.
        PageEvent.Builder data = AppUtils.newRequestType64(60713);
        data.putExtra("albumName", item.getTitle());
        data.putExtra("albumId", String.valueOf(item.getAlbum_id()));
        data.build().send();
        helper.setText(R.id.item_album_title, item.getTitle());
        // VIP is checked before paid, so an item that is both gets the VIP cover; every other item
        // gets a rounded cover.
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
    public void onViewRecycled(BaseViewHolder holder) {
        // Clears the cover view through ImageLoader so the cell is reused without the previous
        // album's image.
        ImageLoader.getInstance().clear(holder.getView(R.id.item_album_pic));
    }
}
