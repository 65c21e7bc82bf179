/*
 * Fills each library_branch_list_item row from a BranchInfo: the thumbnail goes into the cover
 * image through the placeholder-loading call, and the name goes into the text view.
 */
package com.miroria.wearkid.ui.library;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import book.rank.BranchInfo;

import app.image.ImageLoader;

public class LibraryBranchAdapter extends BaseQuickAdapter {

    public LibraryBranchAdapter() {
        super(R.layout.library_branch_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be BranchInfo; any other type fails this cast.
        BranchInfo branchInfo = (BranchInfo) item;
        ImageLoader.getInstance().loadPlaceholderImage(mContext, branchInfo.getThumbnail(), (ImageView) helper.getView(R.id.item_library_branch_cover));
        helper.setText(R.id.item_library_branch_name, branchInfo.getName());
    }
}
