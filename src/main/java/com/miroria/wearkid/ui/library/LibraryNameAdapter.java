/*
 * Binds LibraryTitle items to a name row; isSelected chooses the background drawable, the text
 * colour and whether the selected marker is visible.
 */
package com.miroria.wearkid.ui.library;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import androidx.core.content.ContextCompat;

import book.rank.LibraryTitle;

public class LibraryNameAdapter extends BaseQuickAdapter {

    public LibraryNameAdapter() {
        super(R.layout.library_name_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        LibraryTitle libraryTitle = (LibraryTitle) item;
        helper.setText(R.id.item_library_name, libraryTitle.getTitle());
        helper.setBackgroundRes(R.id.item_library_name,
                libraryTitle.isSelected() ? R.drawable.shape_library_name_item_selected_bg : R.drawable.shape_library_name_item_normal_bg);
        helper.setTextColor(R.id.item_library_name,
                ContextCompat.getColor(mContext, libraryTitle.isSelected() ? R.color.color_9B440B : R.color.color_85746B));
        // All three selection-driven properties are set on every bind, so a reused row never keeps
        // an earlier row's marker or colours.
        helper.setVisible(R.id.item_library_name_selected, libraryTitle.isSelected());
    }
}
