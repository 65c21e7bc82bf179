/*
 * Binds each LessonSummary to a learning_list_item cell. It shows the reminder dot when
 * remindStates marks that lesson's type as pending, hides it otherwise, and then loads the lesson
 * image with a placeholder.
 */
package com.miroria.wearkid.ui.home.fragment.learning;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.image.ImageLoader;
import lesson.progress.LessonSummary;

import java.util.Map;

public class LearningAdapter extends BaseQuickAdapter<LessonSummary, BaseViewHolder> {

    /**
     * The owning screen sets this map. While it is null, every dot is hidden. Only the four keys
     * read in convert have any effect.
     */
    public Map<String, Boolean> remindStates;

    public LearningAdapter() {
        super(R.layout.learning_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, LessonSummary item) {
        if (remindStates != null) {
            Boolean isShow = false;//默认不展示
            int lessonType = item.getType();
            // Only lesson types 4, 7, 3 and 1 map to a key, and any other type keeps isShow false.
            // For example, type 7 reads the safety_edu entry.
            if (lessonType == 4) {
                isShow = remindStates.get("new_concept");
            } else if (lessonType == 7) {
                isShow = remindStates.get("safety_edu");
            } else if (lessonType == 3) {
                isShow = remindStates.get("history");
            } else if (lessonType == 1) {
                isShow = remindStates.get("standalone_answer_questions");
            }
            // A missing key gives null, and equals treats null as no dot. Both branches set the
            // visibility because a recycled cell may still show the previous item's dot.
            if (Boolean.TRUE.equals(isShow)) {
                //有小红点
                helper.getView(R.id.iv_remind).setVisibility(View.VISIBLE);
            } else {
                //没有小红点
                helper.getView(R.id.iv_remind).setVisibility(View.GONE);
            }
        } else {
            //没有小红点
            helper.getView(R.id.iv_remind).setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadPlaceholderImage(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.item_learning_image));
    }
}
