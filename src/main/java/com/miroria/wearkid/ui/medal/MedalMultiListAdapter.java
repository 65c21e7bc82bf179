/*
 * Renders the medal grid's two item types. Type 1 is a MedalHeaderItem cell with an image, a name
 * and a new badge; type 2 is a TitleItem section title. The constructor maps each type to its own
 * layout, and convert casts by itemType, so an item's type must match its class.
 */
package com.miroria.wearkid.ui.medal;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.image.ImageLoader;
import app.home.model.Achievement.Medal;
import app.mine.multiitem.MedalHeaderItem;
import app.mine.multiitem.MineMultiItem;
import app.mine.multiitem.TitleItem;

import java.util.ArrayList;

public class MedalMultiListAdapter extends BaseMultiItemQuickAdapter<MineMultiItem, BaseViewHolder> {

    public MedalMultiListAdapter() {
        // Starts with an empty mutable list that later data fills.
        super(new ArrayList<MineMultiItem>());

        addItemType(1, R.layout.medal_list_item_medal);
        addItemType(2, R.layout.medal_list_item_title);
    }


    @Override
    public void convert(BaseViewHolder holder, MineMultiItem item) {
        // Any type other than 1 or 2 matches no case, and its row stays unbound.
        switch (item.itemType) {
            case 1: {
                MedalHeaderItem headerItem = (MedalHeaderItem) item;
                Medal medal = headerItem.header;
                // Earned medals use img_url and color_636363. Unearned medals use
                // not_reach_img_url and color_8D8D8D. Both use ic_default_medal as the
                // placeholder.
                if (medal.isHave()) {
                    ImageLoader.getInstance().loadImage(mContext, medal.getImg_url(), R.drawable.ic_default_medal, holder.getView(R.id.item_medal_img));
                } else {
                    ImageLoader.getInstance().loadImage(mContext, medal.getNot_reach_img_url(), R.drawable.ic_default_medal, holder.getView(R.id.item_medal_img));
                }

                holder.setText(R.id.item_medal_name, medal.getName())
                        .setTextColor(R.id.item_medal_name, ContextCompat.getColor(mContext,
                                medal.isHave() ? R.color.color_636363 : R.color.color_8D8D8D));

                // The badge stays visible while the cell still holds red-point ids.
                // MedalListActivity empties the ids on tap and notifies the item, which hides the
                // badge.
                holder.setVisible(R.id.iv_new, !headerItem.ids.isEmpty());
            }
            break;
            case 2: {
                holder.setText(R.id.tv_head_title, ((TitleItem) item).title);
            }
            break;
        }

    }

}
