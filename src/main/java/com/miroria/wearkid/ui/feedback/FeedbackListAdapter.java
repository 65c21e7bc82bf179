/*
 * Binds each FeedbackRecord to a feedback_list_item row, filling its content and timestamp text
 * views. The list activity appends pages to it and reads items back by position when a row is
 * clicked.
 */
package com.miroria.wearkid.ui.feedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import family.feedback.FeedbackRecord;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackRecord, BaseViewHolder> {

    public FeedbackListAdapter() {
        super(R.layout.feedback_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedbackRecord model) {
        helper.setText(R.id.tv_feedback_content, model.getFeedback());
        helper.setText(R.id.tv_feedback_timestamp, model.getTimestamp());
    }
}
