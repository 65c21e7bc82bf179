/*
 * Binds each Medal to a medal_details_list_item row. It loads the medal image into the row's image
 * view with ic_default_medal as the placeholder resource, then sets the name and description texts
 * through the holder's chained setters.
 */
package com.miroria.wearkid.ui.medal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.image.ImageLoader;
import app.home.model.Achievement.Medal;

public class MedalDetailsAdapter extends BaseQuickAdapter<Medal, BaseViewHolder> {

    public MedalDetailsAdapter() {
        super(R.layout.medal_details_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Medal medal) {
        ImageLoader.getInstance().loadImage(mContext, medal.getImg_url(), R.drawable.ic_default_medal, holder.getView(R.id.item_medal_details_img));

        holder.setText(R.id.item_medal_details_name, medal.getName())
                .setText(R.id.item_medal_details_description, medal.getDescription());
    }
}
