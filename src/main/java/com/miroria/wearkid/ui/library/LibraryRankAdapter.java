/*
 * Binds rank entries into library rank rows. Ranks for which AppUtils.isSmallRank holds show an
 * icon; other ranks show their number as text. Each row also shows the nickname, level and avatar
 * with frame. When a row is recycled, the avatar images are cleared so a reused row does not keep
 * the previous user's picture.
 */
package com.miroria.wearkid.ui.library;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.text.AppUtils;
import book.rank.BookRankResult;

public class LibraryRankAdapter extends BaseQuickAdapter {

    /**
     * Pixel size for ranks of 100 and above; lower ranks use TEXT_SIZE.
     */
    public static final int SMALL_TEXT_SIZE = AppUtils.getDimenByValue(11.0F);

    public static final int TEXT_SIZE = AppUtils.getDimenByValue(12.0F);

    public LibraryRankAdapter() {
        super(R.layout.library_rank_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // Items are untyped in this adapter, so each must be a BookRankResult.BookUserRank or the
        // cast throws.
        BookRankResult.BookUserRank rankItem = (BookRankResult.BookUserRank) o;
        holder.setVisible(R.id.item_library_ranking_img, AppUtils.isSmallRank(rankItem.getRank()))
                .setImageResource(R.id.item_library_ranking_img, AppUtils.getRankIcon(rankItem.getRank()));

        TextView tvRanking = holder.getView(R.id.item_library_ranking);
        // INVISIBLE rather than GONE keeps the number's space in the layout while the icon shows.
        tvRanking.setVisibility(AppUtils.isSmallRank(rankItem.getRank()) ? View.INVISIBLE : View.VISIBLE);
        tvRanking.setText(String.valueOf(rankItem.getRank()));
        // Sizes are given in pixels; for example rank 99 uses TEXT_SIZE and rank 100 uses
        // SMALL_TEXT_SIZE.
        tvRanking.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankItem.getRank() >= 100 ? SMALL_TEXT_SIZE : TEXT_SIZE);

        holder.setText(R.id.item_library_rank_nickname, rankItem.getNickname());
        holder.setText(R.id.item_library_rank_level, String.valueOf(rankItem.getLevel()));

        UserIconWidget userIcon = holder.getView(R.id.item_library_rank_avatar);
        userIcon.updateIcons(rankItem.getLogoPic(), rankItem.getAvatarFrameUrl(), false);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        super.onViewRecycled(viewHolder);

        UserIconWidget userIcon = viewHolder.getView(R.id.item_library_rank_avatar);
        if (userIcon != null)
            userIcon.clearImages();
    }
}
