/*
 * Binds album entries into a grid item with a title, a cover image and an optional add button, and
 * sends a tracking event each time an item is bound. The cover is loaded in VIP style first, in
 * circle style for paid albums, and rounded otherwise, in that order of priority. The image
 * request is cleared when a holder is recycled.
 */
package com.miroria.wearkid.ui.voice_search;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import com.miroria.wearkid.pro.R;
import app.analytics.PageEvent;

public class SearchAlbumAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    /**
     * Set once in the constructor; controls both whether the add button is visible and whether its
     * clicks are reported.
     */
    public final boolean addable;

    public SearchAlbumAdapter(boolean addable) {
        super(R.layout.common_grid_list_item_add);
        this.addable = addable;
    }

    /**
     * Sent as searchKeyWord in each bind event, so it must be set before binding for the event to
     * carry the query.
     */
    public String searchKeyword = "";

    @Override
    public void convert(@NonNull BaseViewHolder helper, AlbumInfo item) {
        // The event fires on every bind, so an item that scrolls back into view sends it again.
        PageEvent.Builder builder = AppUtils.newRequestType64(60646);
        builder.putExtra("albumName", item.getTitle());
        builder.putExtra("albumId", String.valueOf(item.getAlbum_id()));
        builder.putExtra("searchKeyWord", searchKeyword);
        builder.build().send();
        helper.setText(R.id.item_album_title, item.getTitle());
        ImageView itemAlbumPic = helper.getView(R.id.item_album_pic);
        if (item.isShowVip()) {
            ImageLoader.getInstance().loadVipImage(mContext, item.getCover_path(), itemAlbumPic, ImageDimens.smallPadding, true);
        } else if (item.isTypePaid()) {
            ImageLoader.getInstance().loadCircleImage(mContext, item.getCover_path(), itemAlbumPic, ImageDimens.smallPadding);
        } else {
            ImageLoader.getInstance().loadRounded(mContext, item.getCover_path(), itemAlbumPic, ImageDimens.smallPadding);
        }
        helper.addOnClickListener(R.id.item_album_pic);
        helper.setVisible(R.id.item_add_album, addable);
        if (addable) {
            helper.addOnClickListener(R.id.item_add_album);
        }
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ImageLoader.getInstance().clear(holder.getView(R.id.item_album_pic));
    }
}
