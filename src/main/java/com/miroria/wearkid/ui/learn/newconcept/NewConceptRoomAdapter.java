/*
 * Binds one answer option per row of item_nc_question using two CacheEntry flags: encrypted
 * decides whether a result is shown, and temporary whether it is correct. Not encrypted gives a
 * neutral background, text color -11057601 and no icon. Encrypted and temporary give the correct
 * background, white text and the correct icon. Encrypted without temporary gives the neutral
 * background, text -47341 and the error icon.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.cache2.CacheEntry;

public class NewConceptRoomAdapter extends BaseQuickAdapter<CacheEntry, BaseViewHolder> {

    public NewConceptRoomAdapter() {
        super(R.layout.item_nc_question);
    }

    @Override
    public void convert(BaseViewHolder helper, CacheEntry item) {
        helper.setText(R.id.item_answer_text, item.path);
        // Every branch sets the background, the text color and the icon visibility, because a
        // recycled row keeps whatever the previous item set.
        if (item.encrypted) {
            if (item.temporary) {
                helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_question_corrent_bg);
                helper.setTextColor(R.id.item_answer_text, Color.WHITE);

                helper.setVisible(R.id.item_answer_result, true);
                helper.setImageResource(R.id.item_answer_result, R.drawable.ic_history_question_correct);
            } else {
                helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_nc_normal_bg);
                helper.setTextColor(R.id.item_answer_text, -47341);

                helper.setVisible(R.id.item_answer_result, true);
                helper.setImageResource(R.id.item_answer_result, R.drawable.super_scholar_answer_error);
            }
        } else {
            helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_nc_normal_bg);
            helper.setTextColor(R.id.item_answer_text, -11057601);

            helper.setVisible(R.id.item_answer_result, false);
        }
    }
}
