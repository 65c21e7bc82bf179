/*
 * Binds each friend entry to a row with avatar and nickname. The row root is registered as a
 * child-click target, so FriendListActivity's item-child listener receives a tap anywhere on the
 * row.
 */
package com.miroria.wearkid.ui.friend;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.gift.trade.FriendRankResponse;
import app.image.ImageLoader;

public final class FriendListAdapter extends BaseQuickAdapter<FriendRankResponse.FriendEntry, BaseViewHolder> {

    public FriendListAdapter() {
        super(R.layout.friend_list_linear_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FriendRankResponse.FriendEntry data) {
        ImageLoader.getInstance().
            loadImage(mContext, data.getHeadImg(),
                ImageLoader.defaultAvatar(0),
                holder.getView(R.id.iv_friend_avatar)
            );
        holder.setText(R.id.tv_friend_nickname, data.getNickname());
        // Registering the root id is what lets the activity's setOnItemChildClickListener callback
        // fire for this row.
        holder.addOnClickListener(R.id.friend_list_linear_root);
    }
}
