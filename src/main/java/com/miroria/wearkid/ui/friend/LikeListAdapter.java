/*
 * Binds each liker to a row with avatar and frame, nickname and a like-state badge. Liked rows
 * show white "已赞" text and do not register the row root. Unliked rows show orange "回赞" and
 * register the row root, which LikeListActivity treats as a like-back. The avatar is registered on
 * every row to open the profile.
 */
package com.miroria.wearkid.ui.friend;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.gift.trade.FriendRankResponse;

public final class LikeListAdapter extends BaseQuickAdapter<FriendRankResponse.FriendEntry, BaseViewHolder> {

    public LikeListAdapter() {
        super(R.layout.like_list_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FriendRankResponse.FriendEntry data) {
        ((UserIconWidget) holder.getView(R.id.iv_friend_avatar)).updateIcons(data.getHeadImg(), data.getAvatarFrameUrl(), false);
        // 设置用户名称
        holder.setText(R.id.tv_friend_nickname, data.getNickname());

        TextView likeStatusView = holder.getView(R.id.tv_like_status);
        // Rows are recycled, so both branches set the color, text, background and row-root
        // handling. This keeps state from a previous entry from carrying over.
        if (data.isHasLike()) {
            likeStatusView.setTextColor(Color.parseColor("#FFFFFF"));
            likeStatusView.setText("已赞");
            likeStatusView.setBackgroundResource(R.drawable.like_status_like_bg);
            holder.setOnClickListener(R.id.like_list_item_root, null);
        } else {
            likeStatusView.setTextColor(Color.parseColor("#FA6400"));
            likeStatusView.setText("回赞");
            likeStatusView.setBackgroundResource(R.drawable.like_status_unlike_bg);
            holder.addOnClickListener(R.id.like_list_item_root);
        }

        holder.addOnClickListener(R.id.iv_friend_avatar);
    }

}
