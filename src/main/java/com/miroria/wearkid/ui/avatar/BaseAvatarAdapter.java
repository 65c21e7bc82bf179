/*
 * Base adapter for avatar grids. A subclass binds its own views in bindAvatarItem, and convertItem
 * then sets the lock mark, the selected mark and the status label that every row shares. Items are
 * held as NewsNotice and cast to AvatarItem, so every item in the list must be an AvatarItem.
 * setItemStatusById finds the first item with a matching id, sets its status to 1 and redraws only
 * that row.
 */
package com.miroria.wearkid.ui.avatar;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.NewTagAdapter;
import com.miroria.wearkid.pro.R;

import app.utils.CommonUtils;

import app.text.AppUtils;
import app.home.model.NewsNotice;
import app.user.model.avatar.AvatarItem;

public abstract class BaseAvatarAdapter extends NewTagAdapter<NewsNotice, BaseViewHolder> {

    public BaseAvatarAdapter(int layoutResId) {
        super(layoutResId, R.id.item_new_avatar);
    }

    @Override
    public void convertItem(BaseViewHolder helper, NewsNotice _item) {
        AvatarItem item = (AvatarItem) _item;

        bindAvatarItem(helper, item);

        helper.setVisible(R.id.item_avatar_lock, item.isLock());
        helper.setVisible(R.id.item_avatar_selected, item.isInUse());

        TextView statusView = helper.getView(R.id.item_avatar_status);
        // Label precedence: in use, then members-only, then the user's own or default avatar
        // showing its title, then free, then unlocked, and last the integral price with a note
        // icon. For example, an item that is both in use and members-only shows the in-use text.
        if (item.isInUse()) {
            CommonUtils.clearCompoundDrawables(mContext, statusView);
            statusView.setText(R.string.avatar_in_use);
        } else if (item.isMembersOnly()) {
            CommonUtils.clearCompoundDrawables(mContext, statusView);
            statusView.setText("VIP专属");
        } else if (item.isUserAvatar() || item.isDefault()) {
            CommonUtils.clearCompoundDrawables(mContext, statusView);
            statusView.setText(item.getTitle());
        } else {
            if (item.isFree()) {
                CommonUtils.clearCompoundDrawables(mContext, statusView);
                statusView.setText(R.string.avatar_free);
            } else if (item.isUnlock()) {
                CommonUtils.clearCompoundDrawables(mContext, statusView);
                statusView.setText(R.string.avatar_own);
            } else {
                // Only this locked, priced branch adds a start drawable. Every other branch clears
                // it, so a recycled row never keeps the note icon.
                CommonUtils.setStartDrawable(mContext, statusView, R.drawable.ic_avatar_note);
                statusView.setText(String.valueOf(item.getIntegral()));
            }
        }
    }

    public abstract void bindAvatarItem(BaseViewHolder helper, AvatarItem item);

    /**
     * Linear scan that stops at the first id match. With empty data or no match, nothing changes
     * and no row is redrawn.
     */
    public void setItemStatusById(long itemId) {
        int index = -1;
        if (!AppUtils.isNullOrEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                NewsNotice item = mData.get(i);
                if (item.getId() == itemId) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            NewsNotice notice = mData.get(index);
            ((AvatarItem) notice).setStatus(1);
            notifyItemChanged(index);
        }
    }
}
