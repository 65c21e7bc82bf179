/*
 * Grid adapter for albums: it sets the title and loads the cover in a style picked by the album's
 * flags.
 */
package com.miroria.wearkid.ui.category.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.image.ImageDimens;
import app.image.ImageLoader;

public class CategoryListAdapter
        extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public CategoryListAdapter() {
        super(R.layout.common_grid_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumInfo item) {
        helper.setText(R.id.item_album_title, item.getTitle());

        // Checked in order VIP, paid, free, so an album flagged both VIP and paid gets the VIP
        // style. If none of the three flags is set, no image is loaded for the row.
        if (item.isShowVip()) {
            ImageLoader.getInstance().loadVipImage(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding, true);
        } else if (item.isTypePaid()) {
            ImageLoader.getInstance().loadCircleImage(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding);
        } else if (item.isTypeFree()) {
            ImageLoader.getInstance().loadVipImage(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding, false);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Releases the cover's image load when the holder is recycled, so a reused row does not
        // receive an earlier album's image.
        ImageLoader.getInstance().clear(holder.getView(R.id.item_album_pic));
    }
}
