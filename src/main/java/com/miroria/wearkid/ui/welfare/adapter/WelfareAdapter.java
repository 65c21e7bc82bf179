/*
 * Binds each free-album row: it sends an analytics page event, loads the cover in a style chosen
 * by pay type, and sets the lock, remaining-time text and button label by claim status. Cover and
 * button are registered as child click targets that WelfareActivity handles, and a recycled row
 * has its cover image cleared.
 */
package com.miroria.wearkid.ui.welfare.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.FreeActivityAlbum;
import app.image.ImageLoader;
import app.image.ImageDimens;
import app.util2.DateUtils;
import app.analytics.PageEvent;

public class WelfareAdapter extends BaseQuickAdapter<FreeActivityAlbum, BaseViewHolder> {

    public WelfareAdapter() {
        super(R.layout.welfare_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, FreeActivityAlbum item) {
        // Runs on every bind, so the event is sent again whenever a row is rebound while
        // scrolling.
        PageEvent.Builder builder = AppUtils.newRequestType64(60650);
        builder.putExtra("albumName", item.getAlbumName());
        builder.putExtra("albumId", String.valueOf(item.getAlbumOriginId()));
        builder.build().send();

        // 专辑标题
        holder.setText(R.id.tv_album_title, item.getAlbumName());

        // Pay types 1 and 3 use the VIP cover, 2 the circular one and any other value the rounded
        // one.
        if (item.getPayType() == 1 || item.getPayType() == 3) {
            ImageLoader.getInstance().loadVipImage(mContext, item.getAlbumImgUrl(), holder.getView(R.id.img_album_pic), ImageDimens.smallPadding, true);
        }
        else if (item.getPayType() == 2) {
            ImageLoader.getInstance().loadCircleImage(mContext, item.getAlbumImgUrl(), holder.getView(R.id.img_album_pic), ImageDimens.smallPadding);
        }
        else {
            ImageLoader.getInstance().loadRounded(mContext, item.getAlbumImgUrl(), holder.getView(R.id.img_album_pic), ImageDimens.smallPadding);
        }

        // 按不同的状态显示不同的信息
        int status = item.getStatus();
        // Every branch sets both visibilities and the button label, so a recycled row never keeps
        // the previous item's state.
        switch (status) {
            case 1:
                // 未领取
                holder.setVisible(R.id.tv_remain_time, false);
                holder.setVisible(R.id.img_lock, true);
                holder.setText(R.id.btn_get, R.string.welfare_click_on_receive);
                break;

            case 2:
                // 显示距失效日期的天数，至少为 1
                holder.setVisible(R.id.tv_remain_time, true);
                holder.setVisible(R.id.img_lock, false);
                holder.setText(R.id.btn_get, R.string.welfare_listen_now);
                // Example: a day count of 4 shows 4, while a count of 0 is shown as 1.
                int overTimeDays = DateUtils.getDaysBetween(System.currentTimeMillis(), item.getInvalidDate());
                holder.setText(R.id.tv_remain_time, String.format(mContext.getString(R.string.welfare_album_overdue_time), overTimeDays == 0 ? 1 : overTimeDays));
                break;

            case 3:
                // 已领取
                holder.setVisible(R.id.tv_remain_time, true);
                holder.setVisible(R.id.img_lock, false);
                holder.setText(R.id.btn_get, R.string.welfare_listen_now);
                holder.setText(R.id.tv_remain_time, R.string.welfare_received);
                break;

            default:
                holder.setVisible(R.id.tv_remain_time, false);
                holder.setVisible(R.id.img_lock, false);
                holder.setText(R.id.btn_get, R.string.welfare_listen_now);
                break;
        }

        // 封面点击事件
        holder.addOnClickListener(R.id.img_album_pic);
        // 领取/收听按钮点击事件
        holder.addOnClickListener(R.id.btn_get);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Releases the cover image when the row leaves the screen, before the holder is bound to
        // another item.
        ImageLoader.getInstance().clear(holder.getView(R.id.img_album_pic));
    }
}
