/*
 * Shows recommended albums in grid cells: each bind fills the title, picks the cover loader from
 * the pay type and prepares a page event with the album name, id and search keyword. Covers are
 * cleared when a holder is recycled, so a reused cell does not show an old image.
 */
package com.miroria.wearkid.ui.voice_search.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.home.model.ActivityResponse;
import com.miroria.wearkid.pro.R;
import app.theme.ViewIds;
import app.analytics.PageEvent;

public class RecommendAdapter extends BaseQuickAdapter<ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum, BaseViewHolder> {
    /**
     * Search keyword added to every item's event; empty until a caller sets it.
     */
    public String keyword = "";

    public RecommendAdapter() {
        super(R.layout.common_grid_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum item) {
        PageEvent.Builder builder = AppUtils.newRequestType64(61003);
        builder.putExtra("albumName", item.getName());
        builder.putExtra("albumId", item.getOriginId());
        AppUtils.configureAndApply(builder, "searchKeyWord", keyword);

        helper.setText(ViewIds.item_album_title, item.getName());
        // The cover style depends on the album's pay type
        switch (item.getPayType()) {
            // Pay type 0 loads a VIP-style cover with the last flag false, 1 and 3 with it true,
            // and 2 loads a circular image; any other value loads nothing, leaving the view as
            // onViewRecycled cleared it.
            case 0:
                ImageLoader.getInstance().loadVipImage(mContext, item.getImgUrl(), (ImageView) helper.getView(ViewIds.item_album_pic), ImageDimens.smallPadding, false);
                break;
            case 1:
            case 3:
                ImageLoader.getInstance().loadVipImage(mContext, item.getImgUrl(), (ImageView) helper.getView(ViewIds.item_album_pic), ImageDimens.smallPadding, true);
                break;
            case 2:
                ImageLoader.getInstance().loadCircleImage(mContext, item.getImgUrl(), (ImageView) helper.getView(ViewIds.item_album_pic), ImageDimens.smallPadding);
                break;
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        ImageLoader.getInstance().clear((ImageView) holder.getView(ViewIds.item_album_pic));
    }

}
