/*
 * Binds a ranked album list in which each row shows a title, a rounded cover and a rank equal to
 * the adapter position plus one. AppUtils.isSmallRank decides whether the rank appears as an icon
 * from getRankIcon or as a number; the number is set either way but made invisible when the icon
 * shows. Covers are cleared when holders are recycled.
 */
package com.miroria.wearkid.ui.home.banner.subject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.home.model.ActivityResponse;

/**
 * [专题] 排行榜适配器
 *
 */
@SuppressWarnings("ALL")
public class RankSubjectAdapter extends BaseQuickAdapter <
        ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum, BaseViewHolder> {

    /**
     * 构造方法
     */
    public RankSubjectAdapter() {
        super(R.layout.rank_subject_list_item);
    }

    @SuppressWarnings("ALL")
    @Override
    public void convert(BaseViewHolder helper, ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum item) {

        ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum albumItem = item;
        helper.setText(R.id.item_album_title, albumItem.getName());

        ImageLoader.getInstance().loadRounded(
                mContext, albumItem.getImgUrl(), helper.getView(R.id.item_album_cover), ImageDimens.tinyPadding
        );

        //顺序
        int position = helper.getAdapterPosition() + 1;
        helper.setVisible(R.id.item_album_ranking_img, AppUtils.isSmallRank(position))
                .setImageResource(R.id.item_album_ranking_img, AppUtils.getRankIcon(position));

        TextView rankTextView = helper.getView(R.id.item_album_ranking);
        // INVISIBLE rather than GONE, so the hidden number still takes its space when the icon is
        // shown.
        rankTextView.setVisibility(AppUtils.isSmallRank(position) ? View.INVISIBLE : View.VISIBLE);
        rankTextView.setText(String.valueOf(position));

    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clears the cover view's image when the holder is recycled, matching the rounded cover
        // loaded in convert.
        ImageLoader.getInstance().clear((ImageView) holder.getView(R.id.item_album_cover));
    }

}
