/*
 * Binds each SelectLevelItem to a list row, showing its title and showing the pass mark only for
 * passed items.
 */
package com.miroria.wearkid.taldaro;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.miroria.wearkid.pro.R;
import app.taldaro.SelectLevelItem;
import app.taldaro.ViewIds;

public class TaldaRoSelectLevelAdapter extends BaseQuickAdapter<SelectLevelItem, BaseViewHolder> {

    public TaldaRoSelectLevelAdapter() {
        super(R.layout.super_scholar_select_level_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectLevelItem item) {
        helper.setText(ViewIds.item_super_scholar_level_count, item.title);
        // A hidden mark keeps its space, since setVisible switches between visible and invisible.
        helper.setVisible(ViewIds.item_super_scholar_pass, item.passed);
    }
}
