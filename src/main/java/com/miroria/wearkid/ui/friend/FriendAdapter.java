/*
 * Binds FriendEntry objects to friend_list_item rows through BaseQuickAdapter's convert callback.
 * markLiked lets the activity show a like on a row before it calls fetchCode.
 */
package com.miroria.wearkid.ui.friend;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.text.AppUtils;
import app.gift.trade.FriendRankResponse;

public class FriendAdapter extends BaseQuickAdapter {

   public FriendAdapter() {
      super(R.layout.friend_list_item);
   }

   public void markLiked(int pos) {
      // Positions outside the data list are ignored, so a stale position cannot throw.
      if (pos >= 0 && pos < this.mData.size()) {
         FriendRankResponse.FriendEntry item = (FriendRankResponse.FriendEntry) this.getItem(pos);
         if (item != null) {
            item.setHasLike(true);
            item.setLikeCount(item.getLikeCount() + 1);
            // setData writes the changed entry back and refreshes that row, so convert draws the
            // new like state and count.
            this.setData(pos, item);
         }
      }
   }

   @Override
   public void convert(BaseViewHolder holder, Object item) {
      final FriendRankResponse.FriendEntry entry = (FriendRankResponse.FriendEntry) item;
      // The same isSmallRank test decides both views, so exactly one of the rank icon and the rank
      // number is shown.
      holder.setVisible(R.id.item_friend_ranking_icon, AppUtils.isSmallRank(entry.getRank()));
      holder.setVisible(R.id.item_friend_ranking, !AppUtils.isSmallRank(entry.getRank()));
      holder.setImageResource(R.id.item_friend_ranking_icon, AppUtils.getRankIcon(entry.getRank()));
      holder.setText(R.id.item_friend_ranking, String.valueOf(entry.getRank()));
      ((UserIconWidget) holder.getView(R.id.item_friend_avatar)).updateIcons(entry.getHeadImg(), entry.getAvatarFrameUrl(), false);
      TextView textView = (TextView) holder.getView(R.id.item_friend_level);
      // The entry with friend id 1 shows no level
      if (entry.getFriendId() == 1) {
         // INVISIBLE keeps the level view's space, so the nickname stays where it is in every row.
         textView.setVisibility(View.INVISIBLE);
      } else {
         textView.setVisibility(View.VISIBLE);
         holder.setText(R.id.item_friend_level, String.valueOf(entry.getLevel()));
      }

      holder.setText(R.id.item_friend_nickname, entry.getNickname());
      holder.setText(R.id.item_friend_like_count, AppUtils.formatCount(entry.getLikeCount()));
      holder.setBackgroundRes(R.id.item_friend_like, entry.isHasLike() ? R.drawable.ic_like_it : R.drawable.ic_not_like);
      // Clicks on the like view go to the activity's item-child listener, which handles
      // R.id.item_friend_like.
      holder.addOnClickListener(R.id.item_friend_like);
   }
}
