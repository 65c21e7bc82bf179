/*
 * Binds AlbumInfo items to grid cells by showing each album's title and rounded cover. When a
 * cell's holder is recycled, its cover image is cleared.
 */
package com.miroria.wearkid.ui.bought.list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.image.ImageDimens;
import app.image.ImageLoader;

/**
 * 已购列表适配器。
 * */
public class BoughtListAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {
    /**
     * Each item inflates common_grid_list_item; convert fills in its title and picture views.
     */
    public BoughtListAdapter () {
        super(R.layout.common_grid_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumInfo item) {
        helper.setText(R.id.item_album_title, item.getTitle());
        // The cover is loaded with rounded corners and the small padding size from ImageDimens.
        ImageLoader.getInstance().loadRounded(mContext, item.getCover_path()
                , (ImageView) helper.getView(R.id.item_album_pic), ImageDimens.smallPadding);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clears the cover view when its holder is recycled, before the holder is bound to another
        // album.
        ImageLoader.getInstance().clear((ImageView) holder.getView(R.id.item_album_pic));
    }
}
