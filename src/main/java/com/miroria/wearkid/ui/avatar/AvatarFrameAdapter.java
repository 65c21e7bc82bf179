/*
 * Adapter for the avatar-frame grid: default frames show the bundled default_frame drawable, and
 * every other frame loads its image URL with img_loading_a as the placeholder.
 */
package com.miroria.wearkid.ui.avatar;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.image.ImageLoader;
import app.user.model.avatar.AvatarItem;

public class AvatarFrameAdapter extends BaseAvatarAdapter {

    public AvatarFrameAdapter() {
        super(R.layout.avatar_frame_list_item);
    }

    @Override
    public void bindAvatarItem(BaseViewHolder helper, AvatarItem item) {
        ImageView imageView = helper.getView(R.id.item_avatar);
        // isDefault picks the image source, so a default item never starts an image load here.
        if (!item.isDefault()) {
            ImageLoader.getInstance().loadImage(mContext, item.getImgUrl(), R.drawable.img_loading_a, imageView);
        } else {
            int defaultFrameId = R.drawable.default_frame;
            imageView.setImageResource(defaultFrameId);
        }
    }
}
