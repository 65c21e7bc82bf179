/*
 * Binds wish pool items into rows and sends an analytics event on each bind. A row shows the title
 * and a cover loaded in VIP, circle or rounded style. Its status tag is a lock for status 0 and an
 * add mark for status 1, both registered as child clicks. Status 2 shows a free-time countdown
 * instead when time remains.
 */
package com.miroria.wearkid.ui.library.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.wish.sign.PoolListItem;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.util2.DateUtils;
import app.analytics.PageEvent;

public final class WishListPoolAdapter extends BaseQuickAdapter<PoolListItem, BaseViewHolder> {

    /**
     * 年级区间，随埋点一起上报。
     */
    public String gradeInterval = "";

    public WishListPoolAdapter() {
        super(R.layout.item_wish_list_pool);
    }

    @Override
    public void convert(BaseViewHolder holder, PoolListItem item) {
        // The event is built and sent on every convert call, so a rebound row is reported again
        // with the current gradeInterval.
        PageEvent.Builder event = AppUtils.newRequestType64(60652);
        event.putExtra("albumName", item != null ? item.getAlbum_name() : null);
        // For a null item the Long is null, and String.valueOf yields the text null as albumId.
        event.putExtra("albumId", String.valueOf(item != null ? Long.valueOf(item.getAlbum_id()) : null));
        AppUtils.putExtraAndSend(event, "gradeInterval", gradeInterval);
        if (item != null) {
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
            ((ImageView) holder.getView(R.id.iv_tag)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_invalid)).setVisibility(View.GONE);
            switch (item.getWish_status()) {
                case 0: {
                    ((ImageView) holder.getView(R.id.iv_tag)).setVisibility(View.VISIBLE);
                    ((ImageView) holder.getView(R.id.iv_tag)).setImageResource(R.drawable.ic_lock_wish_tag);
                    // addOnClickListener routes taps on the tag to the adapter's child-click
                    // listener, where the lock and add tags are handled.
                    holder.addOnClickListener(R.id.iv_tag);
                    break;
                }
                case 1: {
                    ((ImageView) holder.getView(R.id.iv_tag)).setVisibility(View.VISIBLE);
                    ((ImageView) holder.getView(R.id.iv_tag)).setImageResource(R.drawable.ic_add_wish_tag);
                    holder.addOnClickListener(R.id.iv_tag);
                    break;
                }
                case 2: {
                    if (item.getRemain_free_time() > 0) {
                        ((TextView) holder.getView(R.id.tv_invalid)).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_invalid)).setText(DateUtils.formatCountdown(item.getRemain_free_time()));
                    }
                    break;
                }
            }
            ((TextView) holder.getView(R.id.tv_title)).setText(item.getAlbum_name());
        }
    }
}
