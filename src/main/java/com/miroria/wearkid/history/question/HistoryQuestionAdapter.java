/*
 * Binds each HistoryQuestion option to a list row and compares item.index with the row's adapter
 * position. Until item.selected is set, the row shows a normal background, one text colour and no
 * result icon. Once it is selected, the matching row gets the correct background, white text and
 * the correct icon, and every other row gets a different text colour and the fault icon.
 */
package com.miroria.wearkid.history.question;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.miroria.wearkid.pro.R;
import app.history.question.model2.HistoryQuestion;

public class HistoryQuestionAdapter extends BaseQuickAdapter<HistoryQuestion, BaseViewHolder> {

    public HistoryQuestionAdapter() {
        super(R.layout.history_question_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryQuestion item) {
        // The adapter position is what decides which row counts as correct.
        int position = helper.getAdapterPosition();
        //item 背景
        helper.setBackgroundRes(R.id.item_history_question_root,
                item.selected && item.index == position ?
                        R.drawable.shape_question_corrent_bg :
                        R.drawable.shape_question_normal_bg);
        //选项内容
        helper.setText(R.id.item_history_question, item.text);
        helper.setTextColor(R.id.item_history_question, ContextCompat.getColor(mContext,
                item.selected ? (item.index == position ?
                        android.R.color.white :
                        R.color.color_FF4713) :
                        R.color.color_73341C));
        //结果
        helper.setImageResource(R.id.item_history_question_result,
                item.selected ? (item.index == position ?
                        R.drawable.ic_history_question_correct :
                        R.drawable.ic_history_question_fault) :
                        0);
        // Image resource 0 clears the icon, and the icon view stays hidden until selected.
        helper.setVisible(R.id.item_history_question_result, item.selected);
    }
}
