/*
 * Binds each FriendSuggestion row with its avatar and nickname, and marks the accept and decline
 * buttons as clickable children so that NewFriendListActivity's child-click listener receives
 * their taps.
 */
package com.miroria.wearkid.ui.friend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.business.UserSession;
import app.image.ImageLoader;
import app.gift.trade.FriendSuggestion;

/**
 * 好友申请列表适配器.
 */
public class NewFriendListAdapter extends BaseQuickAdapter {

    public NewFriendListAdapter() {
        super(R.layout.new_friend_list_item);
    }

    /**
     * Read once, when the adapter is created, from the current session. It picks the fallback
     * avatar used for every row while an image loads or fails.
     */
    public final int userSex = UserSession.getInstance().getUserInfo().sex;

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // Every item in this adapter must be a FriendSuggestion, or the cast throws.
        FriendSuggestion data = (FriendSuggestion) o;
        ImageLoader.getInstance().loadImage(mContext, data.getHeadImg(),
                ImageLoader.defaultAvatar(userSex), holder.getView(R.id.iv_new_friend_avatar));
        holder.setText(R.id.tv_new_friend_nickname, data.getNickname());

        // 添加子元素 child view点击事件，自动处理该id点击事件的分发
        holder.addOnClickListener(R.id.btn_confirm_new_friend, R.id.btn_cancel_new_friend);
    }
}
