/*
 * Binds wish pool items into rows of the achieved-wish list. Each row shows the album title and a
 * cover whose loading style depends on wish status, VIP flag and paid type. Status-2 items with
 * free time remaining also show a countdown.
 */
package com.miroria.wearkid.ui.library.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.wish.sign.PoolListItem;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.util2.DateUtils;

public final class WishBookListAdapter extends BaseQuickAdapter<PoolListItem, BaseViewHolder> {

    public WishBookListAdapter() {
        super(R.layout.item_wish_book_list);
    }

    @Override
    public void convert(BaseViewHolder holder, PoolListItem item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getAlbum_name());
        ((TextView) holder.getView(R.id.tv_invalid)).setVisibility(View.GONE);
        // Status 2 always uses a rounded cover; for example remaining free time 0 leaves the
        // countdown hidden.
        if (item.getWish_status() == 2) {
            ImageLoader.getInstance().loadRounded(this.mContext, item.getImg_url(),
                    (ImageView) holder.getView(R.id.iv_cover), ImageDimens.smallPadding);
            if (item.getRemain_free_time() > 0) {
                ((TextView) holder.getView(R.id.tv_invalid)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_invalid)).setText(DateUtils.formatCountdown(item.getRemain_free_time()));
            }
        } else {
            // Outside status 2 the VIP check comes first, so an item that is both VIP and paid
            // still gets the VIP image.
            if (item.isShowVip()) {
                ImageLoader.getInstance().loadVipImage(this.mContext, item.getImg_url(),
                        (ImageView) holder.getView(R.id.iv_cover), ImageDimens.smallPadding, true);
            } else if (item.isTypePaid()) {
                ImageLoader.getInstance().loadCircleImage(this.mContext, item.getImg_url(),
                        (ImageView) holder.getView(R.id.iv_cover), ImageDimens.smallPadding);
            } else {
                ImageLoader.getInstance().loadRounded(this.mContext, item.getImg_url(),
                        (ImageView) holder.getView(R.id.iv_cover), ImageDimens.smallPadding);
            }
        }
    }
}
