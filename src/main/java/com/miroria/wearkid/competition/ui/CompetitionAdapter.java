/*
 * Renders each answer row of a competition question list from a CacheEntry. The entry's path
 * becomes the answer text, and its flags pick the row's background, text colour and result icon.
 * The base quick adapter inflates the item layout given in the constructor and calls convert for
 * each row it binds.
 */
package com.miroria.wearkid.competition.ui;

import android.content.res.Resources;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.log.Logger2;
import com.miroria.wearkid.pro.R;
import app.cache2.CacheEntry;

public class CompetitionAdapter extends BaseQuickAdapter {
    private static final String TAG = "CompetitionActivity";

    public CompetitionAdapter() {
        super(R.layout.super_scholar_recycler_item_question);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Items must be CacheEntry instances; any other object in the adapter's data makes this
        // cast throw ClassCastException.
        CacheEntry item = (CacheEntry) o;
        helper.setText(R.id.item_answer_text, item.path);

        Resources resources = this.mContext.getResources();
        // Flags are tested in a fixed order. An unencrypted entry gets the neutral selectable
        // style. Otherwise loaded wins over deleted, deleted wins over temporary, and an entry
        // with none of the three is drawn as a wrong answer.
        if (item.encrypted) {
            if (item.loaded) {
                Logger2.warn(TAG, "对方回答正确");
                helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_question_item_other_right_bg);
                helper.setTextColor(R.id.item_answer_text, Color.WHITE);
                helper.setGone(R.id.item_answer_result, false); // IMG
            } else {
                if (item.deleted) {
                    helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_question_item_right_bg);
                    helper.setTextColor(R.id.item_answer_text, resources.getColor(R.color.super_scholar_color_answer_right));

                    // Unlike the setGone calls, setVisible(false) only hides the icon, so the row
                    // keeps the icon's space while it shows the correct-answer colours without a
                    // mark.
                    helper.setVisible(R.id.item_answer_result, false);
                } else {
                    if (item.temporary) {
                        helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_question_item_right_bg);
                        helper.setTextColor(R.id.item_answer_text, resources.getColor(R.color.super_scholar_color_answer_right));

                        // A temporary entry gets the same colours as the deleted case, but also
                        // shows the correct-answer icon.
                        helper.setVisible(R.id.item_answer_result, true);// IMG
                        helper.setImageResource(R.id.item_answer_result, R.drawable.super_scholar_answer_right);
                    } else {
                        Logger2.warn(TAG, "回答错误");
                        helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_question_item_bg);
                        helper.setTextColor(R.id.item_answer_text, resources.getColor(R.color.super_scholar_color_answer_fail));

                        helper.setVisible(R.id.item_answer_result, true); // IMG
                        helper.setImageResource(R.id.item_answer_result, R.drawable.super_scholar_answer_error);
                    }
                }
            }
        } else {
            helper.setBackgroundRes(R.id.item_question_bg, R.drawable.shape_question_item_bg_select);
            helper.setTextColor(R.id.item_answer_text, resources.getColor(R.color.super_scholar_color_answer_default));

            helper.setGone(R.id.item_answer_result, false); // IMG
        }
    }
}
