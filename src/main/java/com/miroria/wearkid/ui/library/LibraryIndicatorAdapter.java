/*
 * Binds LibraryIndicator items to a name label whose background drawable and text colour switch
 * between a selected and a normal style according to isSelected.
 */
package com.miroria.wearkid.ui.library;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import androidx.core.content.ContextCompat;

import app.wear.kid.data.http.api.entity.library.LibraryIndicator;

public class LibraryIndicatorAdapter extends BaseQuickAdapter {

    protected LibraryIndicatorAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        LibraryIndicator indicator = (LibraryIndicator) item;
        helper.setText(R.id.item_library_indicator_name, indicator.getName());
        // Background and colour are set in both branches on each bind because rows are reused.
        // Otherwise a selected style would stay on a row that is no longer selected.
        helper.setBackgroundRes(R.id.item_library_indicator_name,
                indicator.isSelected() ? R.drawable.shape_library_indicator_selected_bg : R.drawable.shape_library_indicator_normal_bg);
        helper.setTextColor(R.id.item_library_indicator_name,
                ContextCompat.getColor(mContext, indicator.isSelected() ? android.R.color.white : R.color.color_CCFFFFFF));
    }
}
