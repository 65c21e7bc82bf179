/*
 * Binds skin entries in a list that supports "new" tags. For each skin it picks a single
 * corner-tag drawable by priority, loads the first preview image through ImageLoader with that
 * tag, and sets the name. The image is registered as a child-click target, and its image request
 * is cleared when the holder is recycled.
 */
package com.miroria.wearkid.ui.skin;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.NewTagAdapter;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.home.model.NewsNotice;
import app.skin.y1.SkinItem;
import app.image.ImageLoader;
import app.skin.dialog.ItemBackgroundListener;

import java.util.List;

public class SkinListAdapter extends NewTagAdapter {

    /**
     * Computed once at class load and passed as the fourth argument of every
     * loadWithBorderAndCallback call.
     */
    public static final int IMAGE_SIZE = AppUtils.getDimenByValue(15.0F);

    /**
     * Captured once when the class is initialised. The isLimitFree check in convertItem uses
     * the time of binding instead.
     */
    public static final long nowMillis = System.currentTimeMillis();

    public SkinListAdapter() {
        super(R.layout.skin_select_list_item, R.id.item_new_skin);
    }

    @Override
    public void convertItem(BaseViewHolder helper, NewsNotice item) {
        SkinItem skin = (SkinItem) item;
        // Only the first matching branch counts, so the priority is: in use, owned (getHave() ==
        // 1), limited-free at this moment, exchanged with a card, VIP, then the skin with id 1.
        // For example, an owned VIP skin gets ic_skin_have. If nothing matches, -1 is passed on.
        int tagResId = -1;
        if (skin.isUsingSkin()) {
            tagResId = R.drawable.ic_skin_using;
        } else if (skin.getHave() == 1) {
            tagResId = R.drawable.ic_skin_have;
        } else if (skin.isLimitFree(System.currentTimeMillis())) {
            tagResId = R.drawable.icon_free_home;
        } else if (skin.isUsingSkinCard()) {
            tagResId = R.drawable.ic_skin_exchanged;
        } else if (skin.isVipSkin()) {
            tagResId = R.drawable.icon_vip_home;
        } else if (skin.getId() == 1L) {
            tagResId = R.drawable.ic_skin_default;
        }

        List<String> imageList = skin.getPreviewImageList();

        // The tag drawable reaches the view only through this load call, so a skin with no preview
        // images shows neither an image nor a tag.
        if (!AppUtils.isNullOrEmpty(imageList)) {
            String imageUrl = imageList.get(0);

            ImageLoader.getInstance().loadWithBorderAndCallback(mContext,
                    imageUrl,
                    (ImageView) helper.getView(R.id.item_skin_image),
                    IMAGE_SIZE,
                    tagResId,
                    -1,
                    1.0F,
                    true,
                    new ItemBackgroundListener(this, helper, skin));
        }

        helper.setText(R.id.item_skin_name, skin.getName());
        // Taps on the image reach the adapter's item child-click listener, which
        // SkinSelectFragment uses to open the preview.
        helper.addOnClickListener(R.id.item_skin_image);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        super.onViewRecycled(holder);
        // Runs after the base class has recycled the holder, and releases the image request tied
        // to the view before the holder is bound to another skin.
        ImageLoader.getInstance().clear((ImageView) holder.getView(R.id.item_skin_image));
    }
}
