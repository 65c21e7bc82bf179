/*
 * Binds each CacheEntry of the result list to item_nc_result_word: the entry's path becomes the
 * row text, and temporary selects the right icon when true or the error icon when false.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.cache2.CacheEntry;

public class NewConceptResultAdapter extends BaseQuickAdapter<CacheEntry, BaseViewHolder> {

    public NewConceptResultAdapter() {
        super(R.layout.item_nc_result_word);
    }

    @Override
    public void convert(BaseViewHolder helper, CacheEntry item) {
        helper.setText(R.id.item_answer_text, item.path);
        if (item.temporary) {
            helper.setImageResource(R.id.item_answer_result, R.drawable.icon_calc_right);
        } else {
            helper.setImageResource(R.id.item_answer_result, R.drawable.super_scholar_answer_error);
        }
    }
}
