/*
 * Album grid for a single IP: it sets the title, sends a display event tagged with the IP id and
 * name, and loads the cover in a style chosen by the album's flags.
 */
package com.miroria.wearkid.ui.category.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.analytics.PageEvent;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.text.AppUtils;

public class IPWallAlbumAdapter
        extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    /**
     * Empty until IPWallAlbumListActivity copies its values in createBindings. Until then events
     * carry empty strings.
     */
    public String ipName = "";
    public String ipId = "";

    public IPWallAlbumAdapter() {
        super(R.layout.common_grid_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumInfo item) {
        helper.setText(R.id.item_album_title, item.getTitle());

        //页面展示埋点
        PageEvent.Builder track = AppUtils.newRequestType64(60648);
        track.putExtra("albumName", item.getTitle());
        track.putExtra("albumId", String.valueOf(item.getAlbum_id()));
        track.putExtra("IPID", ipId);
        track.putExtra("ipName", ipName);
        track.build().send();

        // VIP is checked before paid, and every other album falls back to a rounded cover, so each
        // row gets an image.
        if (item.isShowVip()) {
            ImageLoader.getInstance().loadVipImage(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding, true);
        } else if (item.isTypePaid()) {
            ImageLoader.getInstance().loadCircleImage(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding);
        } else {
            ImageLoader.getInstance().loadRounded(mContext, item.getCover_path(),
                    helper.getView(R.id.item_album_pic), ImageDimens.smallPadding);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Releases the cover's image load when the holder is recycled, so a reused row does not
        // show a stale album image.
        ImageLoader.getInstance().clear(holder.getView(R.id.item_album_pic));
    }
}
