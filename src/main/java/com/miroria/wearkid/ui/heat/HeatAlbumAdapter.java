/*
 * Binds each AlbumRankItem to the heat_album_list_item layout, filling in the cover image, a rank
 * icon or rank number, the title and the formatted heat count, and sends a display event each time
 * a card is bound. When a holder is recycled its cover image is cleared, so a reused view does not
 * keep a previous album's picture.
 */
package com.miroria.wearkid.ui.heat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import album.rank.AlbumRankItem;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.text2.TextHelper;
import app.analytics.PageEvent;

public class HeatAlbumAdapter extends BaseQuickAdapter {

    public HeatAlbumAdapter() {
        super(R.layout.heat_album_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every list item must be an AlbumRankItem; any other type throws ClassCastException here.
        AlbumRankItem albumItem = (AlbumRankItem) item;
        // 榜单卡片展现
        PageEvent.Builder builder = AppUtils.newRequestType64(61067);
        builder.putExtra("albumName", albumItem.getTitle());
        builder.putExtra("albumId", String.valueOf(albumItem.getAlbumId()));
        builder.build().send();

        // 封面图
        ImageLoader.getInstance().loadRounded(mContext,
                albumItem.getImgUrl(),
                (ImageView) helper.getView(R.id.item_heat_album_cover),
                ImageDimens.tinyPadding);

        // 排名
        helper.setVisible(R.id.item_heat_album_ranking_img, AppUtils.isSmallRank(albumItem.getRank()))
                .setImageResource(R.id.item_heat_album_ranking_img, AppUtils.getRankIcon(albumItem.getRank()));
        // Small ranks show the icon and hide the number with INVISIBLE, which keeps the text's
        // space in the layout; other ranks show the number and hide the icon.
        TextView rankView = helper.getView(R.id.item_heat_album_ranking);
        rankView.setVisibility(AppUtils.isSmallRank(albumItem.getRank()) ? View.INVISIBLE : View.VISIBLE);
        rankView.setText(String.valueOf(albumItem.getRank()));

        // 标题
        helper.setText(R.id.item_heat_album_title, albumItem.getTitle());
        // 推荐
        helper.setText(R.id.item_heat_album_recommend, TextHelper.formatCount(albumItem.getHeat()));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // The base class is handed the holder first, then the cover is cleared through the same
        // ImageLoader that loaded it in convert.
        super.onViewRecycled(holder);
        // 回收时清除封面图片
        ImageLoader.getInstance().clear((ImageView) holder.getView(R.id.item_heat_album_cover));
    }
}
