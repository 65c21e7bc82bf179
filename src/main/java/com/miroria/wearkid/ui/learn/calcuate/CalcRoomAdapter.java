/*
 * Draws one answer option per row with its text. Once an option has been chosen (encrypted), its
 * correctness flag (temporary) picks the right or wrong style; rows that are not chosen get the
 * default background, white text and a hidden result icon.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.log.Logger2;
import app.cache2.CacheEntry;

public class CalcRoomAdapter extends BaseQuickAdapter<CacheEntry, BaseViewHolder> {
    public CalcRoomAdapter() {
        super(R.layout.item_calc_question);
    }

    @Override
    public void convert(BaseViewHolder helper, CacheEntry item) {
        helper.setText(R.id.item_answer_text, item.path);

        // A chosen correct option gets the right background, green text (0xff86cf54) and a tick
        // icon; a chosen wrong one keeps the default background and white text but shows the error
        // icon.
        if (item.encrypted) {
            if (item.temporary) {//该答案是对的
                helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_calc_item_right_bg);
                helper.setTextColor(R.id.item_answer_text, 0xff86cf54);
                helper.setVisible(R.id.item_answer_result, true);
                helper.setImageResource(R.id.item_answer_result, R.drawable.icon_calc_right);
            } else {
                Logger2.warn("CalcRoomAdapter", "回答错误");
                helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_calc_item_default_bg);
                helper.setTextColor(R.id.item_answer_text, 0xffffffff);
                helper.setVisible(R.id.item_answer_result, true);
                helper.setImageResource(R.id.item_answer_result, R.drawable.super_scholar_answer_error);
            }
        } else {
            // Every style is reset here because rows are recycled and would otherwise keep the
            // previous question's marks.
            helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_calc_item_default_bg);
            helper.setTextColor(R.id.item_answer_text, 0xffffffff);
            helper.setVisible(R.id.item_answer_result, false);
        }
    }
}
