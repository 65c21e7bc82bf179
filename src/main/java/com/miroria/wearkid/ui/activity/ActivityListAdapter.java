/*
 * RecyclerView adapter that binds each BannerItem to an activity_list_item row by loading its
 * cover image and setting its title.
 */
package com.miroria.wearkid.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.image.ImageDimens;
import app.image.ImageLoader;
import app.home.model.BannerItem;

public class ActivityListAdapter extends BaseQuickAdapter<BannerItem, BaseViewHolder> {

    public ActivityListAdapter() {
        // One row layout is used for every item.
        super(R.layout.activity_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, BannerItem item) {
        // 加载图片
        ImageLoader.getInstance().loadWithPlaceholder(
                mContext,
                item.coverUrl,
                helper.getView(R.id.activity_list_item_img),
                ImageDimens.smallPadding,
                R.drawable.home_img_load_big
        );

        // 设置文本
        helper.setText(R.id.activity_list_item_title,
                item.title);
    }
}
