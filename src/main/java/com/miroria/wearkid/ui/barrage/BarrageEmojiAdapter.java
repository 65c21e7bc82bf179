/*
 * Binds each emoji into a grid cell: its text in the shared typeface, a tag icon and the selection
 * mark. An exchange tag takes precedence over a VIP tag. With neither tag, the tag view is
 * INVISIBLE rather than GONE, so the cell keeps the same layout.
 */
package com.miroria.wearkid.ui.barrage;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.barrage.emoji.EmojiItem;

public class BarrageEmojiAdapter extends BaseQuickAdapter<EmojiItem, BaseViewHolder> {

    /**
     * Applied to every row at bind time, so a change only shows on rows that are bound afterwards.
     */
    public Typeface typeface;

    public BarrageEmojiAdapter() {
        super(R.layout.barrage_emoji_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, EmojiItem item) {
        TextView titleView = helper.getView(R.id.item_emoji);
        titleView.setTypeface(typeface);
        // Empty text clears whatever a recycled row showed before.
        if (!TextUtils.isEmpty(item.text)) {
            titleView.setText(item.text);
        } else {
            titleView.setText("");
        }

        ImageView tagView = helper.getView(R.id.item_emoji_tag);
        if (item.exchangeTag) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_barrage_exchange_tag);
        } else if (item.vipTag) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setImageResource(R.drawable.ic_barrage_vip_tag);
        } else {
            // INVISIBLE keeps the tag's space, so untagged cells line up with tagged ones.
            tagView.setVisibility(View.INVISIBLE);
        }

        helper.setVisible(R.id.item_emoji_select, item.selected);
    }
}
