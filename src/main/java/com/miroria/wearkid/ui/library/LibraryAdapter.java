/*
 * Binds each BranchInfo to a library_list_item row. Rows with the bot flag hide the library group
 * and show only the bot text. Other rows do the opposite, then fill in the book count and load the
 * branch image. A static block initializes DeviceModelProvider with the app context when the class
 * is loaded.
 */
package com.miroria.wearkid.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import book.rank.BranchInfo;
import app.image.ImageLoader;
import app.util2.ContextUtils;
import app.util2.DeviceModelProvider;

public class LibraryAdapter extends BaseQuickAdapter<BranchInfo, BaseViewHolder> {
    public LibraryAdapter() {
        super(R.layout.library_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, BranchInfo item) {
        View libraryGroup = helper.getView(R.id.g_library);
        // Both branches set both views, so a recycled row never keeps the visibility from the item
        // it showed before.
        if (item.isBotFlag()) {
            libraryGroup.setVisibility(View.GONE);
            helper.getView(R.id.tv_bot).setVisibility(View.VISIBLE);
        } else {
            libraryGroup.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_bot).setVisibility(View.GONE);
            View bg = helper.getView(R.id.iv_bg);
            TextView count = (TextView) helper.getView(R.id.tv_book_count);
            // The count goes through String.valueOf; passing a bare int to setText would be read
            // as a string resource id.
            count.setText(String.valueOf(item.getBookCount()));
            ImageLoader.getInstance().loadImage(this.mContext, item.getImgUrl(), -1, (ImageView) bg);
        }

    }

    static {
        // Runs once, when the class is first loaded, before any adapter instance exists.
        DeviceModelProvider.init(ContextUtils.appContext);
    }
}
