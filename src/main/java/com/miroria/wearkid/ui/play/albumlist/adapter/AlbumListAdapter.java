/*
 * Binds each PlayerFlags entry to one row of the album item layout. The row shows the title and
 * index, colours the title by isShown, and runs a Lottie animation on the shown row only while it
 * is loading. Rows that are neither playing nor shown and whose album is paid also get a pay-type
 * tag. hideIndex, set through the second constructor, blanks the index view for every row.
 */
package com.miroria.wearkid.ui.play.albumlist.adapter;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.log.Logger2;
import app.play.state.PlayerFlags;

/**
 * 专辑列表适配类
 */
public class AlbumListAdapter extends BaseQuickAdapter<PlayerFlags, BaseViewHolder> {

    /**
     * Read on each bind, so changing it affects only rows bound afterwards.
     */
    public boolean hideIndex = false;

    public AlbumListAdapter() {
        super(R.layout.item_album_type_layout);
    }

    public AlbumListAdapter(boolean hide) {
        super(R.layout.item_album_type_layout);
        hideIndex = hide;
    }

    @Override
    public void convert(BaseViewHolder helper, PlayerFlags item) {
        // setVisible(false) leaves the index invisible but still taking space, so the row layout
        // does not shift.
        if (hideIndex) helper.setVisible(R.id.item_album_index, false);
        helper.setText(R.id.item_album_title, item.info.getTitle())
                .setText(R.id.item_album_index, String.valueOf(item.info.getIndex()));
        // Shown rows get opaque orange 0xFFFF5300; all others get white with alpha 0xB3, about 70%
        // opacity.
        helper.setTextColor(R.id.item_album_title, item.isShown ? 0XFFFF5300 : 0XB3FFFFFF);

        if (item.isShown) {
            Logger2.info("AlbumListAdapter", item.info.getTitle());
            //动画状态
            helper.setVisible(R.id.item_album_pic, true);
            LottieAnimationView view = helper.getView(R.id.item_album_pic);
            if (item.isLoading) {
                view.playAnimation();
            } else {
                // Stopping the animation on non-loading rows matters because recycled views may
                // still be animating from an earlier item.
                view.cancelAnimation();
            }
        } else {
            //隐藏动画效果
            helper.setGone(R.id.item_album_pic, false);
        }

        //付费类型标签
        if (!item.isPlaying && !item.isShown && item.info.getIs_paid() == 1) {
            // The tag text is chosen in order: free wins over a user exchange, which wins over VIP
            // (payType 1 or 3) and then purchase (payType 2).
            helper.setVisible(R.id.item_album_type, true);

            if (item.info.getIs_free() == 1) {
                //免费
                helper.setText(R.id.item_album_type, R.string.free);
                helper.setTextColor(R.id.item_album_type, 0XE6FFFFFF);
                helper.setBackgroundRes(R.id.item_album_type, R.drawable.shape_audio_type_free);
            } else {
                int type = item.info.getPayType();
                //兑换免费
                if (item.info.isUserLimitFree()) {
                    helper.setText(R.id.item_album_type, R.string.tip_exchange);
                    helper.setTextColor(R.id.item_album_type, 0XE6FFFFFF);
                    helper.setBackgroundRes(R.id.item_album_type, R.drawable.shape_audio_type_free);
                } else if (type == 1 || type == 3) {
                    //VIP
                    helper.setText(R.id.item_album_type, R.string.vip_pay);
                    helper.setTextColor(R.id.item_album_type, 0XFF934E0A);
                    helper.setBackgroundRes(R.id.item_album_type, R.drawable.shape_audio_type_vip);
                } else if (item.info.getPayType() == 2) {
                    //购买
                    helper.setText(R.id.item_album_type, R.string.good_album);
                    helper.setTextColor(R.id.item_album_type, 0XFFFFFFFF);
                    helper.setBackgroundRes(R.id.item_album_type, R.drawable.shape_audio_type_buy);
                }
            }
        } else {
            // Playing, shown or unpaid rows drop the tag entirely.
            helper.setGone(R.id.item_album_type, false);
        }
    }
}
