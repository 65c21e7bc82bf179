/*
 * Adapter for the avatar grid that draws each AvatarItem as a circular image. The border marks the
 * item in use, and a mask dims items that are neither in use, unlocked nor free.
 */
package com.miroria.wearkid.ui.avatar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CircleImageView;

import app.image.ImageLoader;
import app.user.model.avatar.AvatarItem;

public class AvatarAdapter extends BaseAvatarAdapter {

    public AvatarAdapter() {
        super(R.layout.avatar_list_item);
    }

    @Override
    public void bindAvatarItem(BaseViewHolder helper, AvatarItem item) {
        CircleImageView imageView = helper.getView(R.id.item_avatar);
        ImageLoader.getInstance().loadImage(mContext, item.getImgUrl(), R.drawable.ic_default_avatar, imageView);
        // The border is color_FF783B only for the item in use; every other item gets
        // color_33FFFFFF.
        imageView.setBorderColor(
                androidx.core.content.ContextCompat.getColor(mContext,
                        item.isInUse() ? R.color.color_FF783B : R.color.color_33FFFFFF));

        // 蒙版
        if (item.isInUse() || item.isUnlock() || item.isFree()) {
            // 普通
            imageView.setMaskColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.transparent));
        } else {
            // Reached only when the item is not in use, not unlocked and not free.
            imageView.setMaskColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.color_4d000000));
        }
    }
}
