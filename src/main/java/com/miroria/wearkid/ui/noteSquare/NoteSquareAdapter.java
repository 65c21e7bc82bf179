/*
 * Fills each row of the note-square list from a goods item, loading its cover image and short name
 * into the row. The price cell switches between two looks depending on whether the item has
 * already been exchanged. The base NewTagAdapter calls convertItem once per bound row.
 */
package com.miroria.wearkid.ui.noteSquare;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.NewTagAdapter;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView;

import androidx.core.content.ContextCompat;

import app.image.ImageLoadMarker;
import app.image.ImageLoader;
import app.home.model.NewsNotice;
import app.note.trade.GoodsItem;

public final class NoteSquareAdapter extends NewTagAdapter {
    public NoteSquareAdapter() {
        // Passes the row layout and the id of a view inside it to the base adapter, which decides
        // how that second id is used.
        super(R.layout.note_square_list_item,R.id.item_new_skin);
    }

    @Override
    public void convertItem(BaseViewHolder helper, NewsNotice tagItem) {
        // Every NewsNotice given to this adapter must be a GoodsItem, or this cast throws
        // ClassCastException.
        GoodsItem item = (GoodsItem) tagItem;
        // The singleton is typed as ImageLoadMarker, so it is cast back to ImageLoader to reach
        // loadPlaceholderImage.
        ImageLoadMarker marker = ImageLoader.getInstance();
        Context mContext = super.mContext;
        ((ImageLoader) marker).loadPlaceholderImage(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.iv_cover));

        View view = helper.getView(R.id.tv_name);
        ((TextView) view).setText(item.getShort_name());

        CustomDrawableSizeTextView textView = (CustomDrawableSizeTextView) helper.getView(R.id.tv_note_number);
        // An exchanged item shows a fixed label with no icon; otherwise the price is shown with a
        // decoration icon at the start.
        if (item.getHas_exchange()) {
            textView.setText("已兑换");
            textView.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            textView.setText(String.valueOf(item.getPrice()));
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_note_number_decorate);
            textView.setCompoundDrawablesRelative(drawable, null, null, null);
            // Both the relative and absolute drawable setters get the same drawable;
            // applyDrawableSize then resizes it, because a drawable from getDrawable has no bounds
            // yet.
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.applyDrawableSize();
        }
    }
}
