/*
 * Binds each leaderboard row of a BaseQuickAdapter list inflated from new_rank_list_item. convert
 * casts the item to RankListResponse.UserRank and fills in the rank, level, avatar with frame,
 * nickname, formatted experience and like state. It then registers child click targets, which the
 * host handles through the adapter's item-child click listener.
 */
package com.miroria.wearkid.ui.rank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.text.AppUtils;
import app.home.model.RankListResponse;

public class NewRankListAdapter extends BaseQuickAdapter {

    static {
        AppUtils.getDimenByValue(10.0F);
    }

    public NewRankListAdapter() {
        super(R.layout.new_rank_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be UserRank instances; any other type fails this cast with a
        // ClassCastException.
        RankListResponse.UserRank response = (RankListResponse.UserRank) item;
        // The rank icon and rank number are exclusive: when isSmallRank is true the icon from
        // getRankIcon shows and the text is hidden, otherwise the reverse. Both views are still
        // filled on every bind.
        helper.setVisible(R.id.item_ranking_icon, AppUtils.isSmallRank(response.getRank()));
        helper.setVisible(R.id.item_ranking, !AppUtils.isSmallRank(response.getRank()));
        helper.setImageResource(R.id.item_ranking_icon, AppUtils.getRankIcon(response.getRank()));
        helper.setText(R.id.item_ranking, String.valueOf(response.getRank()));
        // A negative level hides the level badge, while zero and above show it. Both branches set
        // visibility because a recycled holder keeps whatever the previous row set.
        if (response.getLevel() < 0) {
            helper.setVisible(R.id.item_rank_level, false);
        } else {
            helper.setVisible(R.id.item_rank_level, true);
            CustomDrawableSizeTextView level = helper.getView(R.id.item_rank_level);
            level.setText(String.valueOf(response.getLevel()));
        }

        UserIconWidget userIconWidget = helper.getView(R.id.item_rank_user_icon);
        userIconWidget.updateIcons(response.getLogo_pic(), response.getAvatarFrameUrl(), false);

        helper.setText(R.id.item_rank_user_name, response.getNick_name());
        helper.setText(R.id.item_rank_experience, AppUtils.formatCount(response.getExp()));
        // A negative user id hides the like button; otherwise its background is ic_like_it or
        // ic_not_like depending on isHas_like.
        if (response.getUser_id() < 0) {
            helper.setVisible(R.id.item_rank_like, false);
        } else {
            helper.setVisible(R.id.item_rank_like, true);
            helper.setBackgroundRes(R.id.item_rank_like,
                    response.isHas_like() ? R.drawable.ic_like_it : R.drawable.ic_not_like);
        }

        // Taps on these six child views go to the adapter's item-child click listener rather than
        // to the row click.
        helper.addOnClickListener(R.id.item_rank_user_icon);
        helper.addOnClickListener(R.id.item_ranking);
        helper.addOnClickListener(R.id.item_rank_level);
        helper.addOnClickListener(R.id.item_rank_user_name);
        helper.addOnClickListener(R.id.item_rank_experience);
        helper.addOnClickListener(R.id.item_rank_like);
    }
}
