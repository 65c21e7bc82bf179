/*
 * Binds each trade record to a list row inflated from my_pack_list_item. It loads the cover image
 * through ImageLoader and sets the title and a formatted creation date. A tag image is shown only
 * for status 2 or 3 and is hidden for every other status.
 */
package com.miroria.wearkid.ui.noteSquare.pack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.note.trade.NoteTradeRecordItem;
import app.image.ImageLoader;
import app.util2.DateUtils;

import java.util.Date;

public final class PackListAdapter extends BaseQuickAdapter<NoteTradeRecordItem, BaseViewHolder> {
    public PackListAdapter() {
        super(R.layout.my_pack_list_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, NoteTradeRecordItem item) {
        ImageLoader.getInstance().loadPlaceholderImage(mContext, item.getItem_img_url(), ((ImageView) holder.getView(R.id.iv_cover)));
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getItem_name());
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvTime.setText(DateUtils.dateFormat.format(new Date(item.getCreate_date())));
        ImageView ivTypeTag = holder.getView(R.id.iv_type_tag);
        // Every branch sets visibility explicitly because list rows are recycled. Without the GONE
        // case, a row that once showed a status 2 tag and is reused for a status 1 record would
        // keep showing the old tag.
        switch (item.getStatus()) {
            case 2:
                ivTypeTag.setVisibility(View.VISIBLE);
                ivTypeTag.setImageResource(R.drawable.img_is_use);
                break;
            case 3:
                ivTypeTag.setVisibility(View.VISIBLE);
                ivTypeTag.setImageResource(R.drawable.img_is_expire);
                break;
            default:
                ivTypeTag.setVisibility(View.GONE);
                break;
        }
    }
}
