/*
 * Grid adapter that inflates feedback_entrance_list_item for each row and shows the item's
 * question text in it.
 */
package com.miroria.wearkid.ui.feedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import family.feedback.FeedbackQuestion;

public class FeedbackEntranceAdapter extends BaseQuickAdapter {

    public FeedbackEntranceAdapter() {
        super(R.layout.feedback_entrance_list_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Each item must be a FeedbackQuestion; the cast fails for any other type.
        baseViewHolder
                .setText(R.id.tv_feedback_entrance_title, ((FeedbackQuestion) o).getQuestion());
    }
}
