/*
 * Binds album items to grid cells: title text, an exposure event with the album's name and id, and
 * a cover image whose loader depends on the album's VIP, paid or free flag.
 */
package com.miroria.wearkid.ui.home.popular;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.analytics.PageEvent;

public class PopularListAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public PopularListAdapter() {
        super(R.layout.common_grid_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfo item) {
        helper.setText(R.id.item_album_title, item.getTitle());

        // The event is sent on every bind, so an album scrolled back into view is reported again.
        PageEvent.Builder builder = AppUtils.newRequestType64(55461);
        builder.putExtra("albumName", item.getTitle());
        builder.putExtra("albumId", String.valueOf(item.getAlbum_id()));
        builder.build().send();

        // Order matters: the VIP check wins over the paid and free flags, and an item with none of
        // them gets no image load.
        if (item.isShowVip()) {
            ImageLoader.getInstance().loadVipImage(mContext,
                    item.getCover_path(),
                    (ImageView) helper.getView(R.id.item_album_pic),
                    ImageDimens.smallPadding, true);
        } else if (item.isTypePaid()) {
            ImageLoader.getInstance().loadCircleImage(mContext,
                    item.getCover_path(),
                    (ImageView) helper.getView(R.id.item_album_pic),
                    ImageDimens.smallPadding);
        } else if (item.isTypeFree()) {
            ImageLoader.getInstance().loadVipImage(mContext,
                    item.getCover_path(),
                    (ImageView) helper.getView(R.id.item_album_pic),
                    ImageDimens.smallPadding, false);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clearing the image on recycle keeps a reused cell from showing an earlier album's cover,
        // which matters when convert loads nothing.
        ImageLoader.getInstance().clear((ImageView) holder.getView(R.id.item_album_pic));
    }
}
