/*
 * Binds each medal to a grid row. The earned or not-reached image loads into item_medal_img, with
 * ic_default_medal as the fallback, and the name shows in a darker color when the medal is earned.
 */
package com.miroria.wearkid.ui.others.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import androidx.core.content.ContextCompat;

import app.home.model.Achievement;

import app.image.ImageLoader;

public class MedalListAdapter extends BaseQuickAdapter<Achievement.Medal, BaseViewHolder> {

    public MedalListAdapter() {
        super(R.layout.medal_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Achievement.Medal medal) {
        // isHave() picks both the image URL here and the name color below, so earned and unearned
        // medals differ in both.
        if (medal.isHave()) {
            ImageLoader.getInstance().loadImage(mContext,medal.getImg_url(), R.drawable.ic_default_medal,holder.getView(R.id.item_medal_img));
        } else {
            ImageLoader.getInstance().loadImage(mContext,medal.getNot_reach_img_url(), R.drawable.ic_default_medal,holder.getView(R.id.item_medal_img));
        }

        holder.setText(R.id.item_medal_name,medal.getName())
                .setTextColor(R.id.item_medal_name,ContextCompat.getColor(mContext,medal.isHave()?R.color.color_636363:R.color.color_8D8D8D));
    }
}
