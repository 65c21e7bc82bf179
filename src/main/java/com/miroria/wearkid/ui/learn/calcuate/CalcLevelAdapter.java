/*
 * Binds CacheEntry rows for the level picker: path is the label, and encrypted marks the
 * highlighted row. A highlighted row gets the right-answer background, green bold 15-unit text and
 * a visible check icon. Any other row gets the default background, white regular 13-unit text and
 * a hidden icon.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.cache2.CacheEntry;

public class CalcLevelAdapter extends BaseQuickAdapter<CacheEntry, BaseViewHolder> {

    public CalcLevelAdapter() {
        super(R.layout.item_calc_level);
    }

    @Override
    public void convert(BaseViewHolder helper, CacheEntry item) {
        TextView answerText = helper.getView(R.id.item_answer_text);
        answerText.setText(item.path);
        if (item.encrypted) {
            helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_calc_item_right_bg);
            answerText.setTextColor(0xFF86CF54);
            answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(15.0F));
            answerText.setTypeface(Typeface.DEFAULT_BOLD);
            helper.setVisible(R.id.item_answer_result, true);
            helper.setImageResource(R.id.item_answer_result, R.drawable.icon_calc_right);
        } else {
            helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_calc_item_default_bg);
            answerText.setTextColor(Color.WHITE);
            answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(13.0F));
            answerText.setTypeface(Typeface.DEFAULT);
            // Every visual property is set in both branches, because a recycled holder keeps
            // whatever the previous row applied.
            helper.setGone(R.id.item_answer_result, false);
        }
    }
}
