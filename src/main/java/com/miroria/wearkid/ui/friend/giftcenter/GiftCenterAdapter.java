/*
 * Binds GiftRecordInfo rows for the gift center. Each row shows the sender's avatar and frame,
 * name, creation time, message and gift name. The picture area shows either the plain gift image
 * or an album cover, and the cover is drawn in one of three styles chosen from the record's VIP
 * and paid flags.
 */
package com.miroria.wearkid.ui.friend.giftcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.image.ImageDimens;
import app.image.ImageLoader;
import app.home.model.record.GiftRecordInfo;
import app.util2.DateUtils;

import java.util.Date;

public final class GiftCenterAdapter extends BaseQuickAdapter {

    public GiftCenterAdapter() {
        super(R.layout.item_gift_center);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GiftRecordInfo gift = (GiftRecordInfo) item;
        // A null item binds nothing, so the row's views keep whatever they last showed.
        if (gift != null) {
            ((UserIconWidget) helper.getView(R.id.civ_avatar)).updateIcons(
                        gift.getUserLogoPic(), gift.getAvatarFrameUrl(), false);
            ((TextView) helper.getView(R.id.tv_title)).setText(gift.getUserName());

            ((TextView) helper.getView(R.id.tv_time)).setText(DateUtils.dateFormat.format(new Date(gift.getCreateDate())));
            ((TextView) helper.getView(R.id.tv_desc))
                    .setText(gift.getGiveText());
            ((TextView) helper.getView(R.id.tv_pic_name))
                    .setText(gift.getGiftName());
            // Registers the card background as a clickable child, so its taps reach the adapter's
            // item-child click listener.
            helper.addOnClickListener(R.id.card_bg);
            // Records without an album id show the plain gift image and hide the cover and the
            // expired label. INVISIBLE rather than GONE keeps their space, so the row layout stays
            // the same in both branches. For album records, the expired label is shown only when
            // getExpired is exactly TRUE, so null counts as not expired.
            if (gift.getAlbumId() == null) {
                ((ImageView) helper.getView(R.id.iv_pic)).setVisibility(View.VISIBLE);
                ((ImageView) helper.getView(R.id.ceiv_album_cover)).setVisibility(View.INVISIBLE);
                ImageLoader.getInstance()
                        .loadPlaceholderImage(this.mContext, gift.getGiftImgUrl(),
                                helper.getView(R.id.iv_pic));
                ((TextView) helper.getView(R.id.tv_already_expire)).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) helper.getView(R.id.tv_already_expire)).setVisibility(Boolean.TRUE.equals(gift.getExpired()) ? View.VISIBLE : View.INVISIBLE);
                ((ImageView) helper.getView(R.id.iv_pic)).setVisibility(View.INVISIBLE);
                ((ImageView) helper.getView(R.id.ceiv_album_cover)).setVisibility(View.VISIBLE);
                // The VIP check comes first, so a record that is both VIP and paid gets the VIP
                // style. The last branch makes the same call as the VIP branch, but with its first
                // flag false.
                if (gift.isShowVip()) {

                    ImageLoader.getInstance()
                            .loadVipWithOptions(this.mContext, gift.getGiftImgUrl(),
                                    helper.getView(R.id.ceiv_album_cover), ImageDimens.tinyPadding, true, true, 0.56F);
                } else if (gift.isTypePaid()) {
                    ImageLoader.getInstance()
                            .loadBadgeImage(this.mContext, gift.getGiftImgUrl(),
                                    helper.getView(R.id.ceiv_album_cover), ImageDimens.tinyPadding, 0.56F, true);
                } else {
                    ImageLoader.getInstance()
                            .loadVipWithOptions(this.mContext, gift.getGiftImgUrl(),
                                    helper.getView(R.id.ceiv_album_cover), ImageDimens.tinyPadding, false, true, 0.56F);
                }
            }
        }
    }
}
