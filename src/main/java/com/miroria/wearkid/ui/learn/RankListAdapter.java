/*
 * Binds rank entries to list rows. Each row shows the rank as either an icon or a number, plus the
 * user's icon with avatar frame, the nickname, and a content value. The content is the victory
 * count or a formatted lesson count, chosen once from the layout given to the constructor. Tapping
 * a row's root is reported as a child click. Recycled rows have their images cleared.
 */
package com.miroria.wearkid.ui.learn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.text.AppUtils;
import lesson.progress.LessonRankPage;

public class RankListAdapter extends BaseQuickAdapter<LessonRankPage.LessonRankEntry, BaseViewHolder> {
    // 1：显示胜场数；2：显示课时数
    public final int rankType;

    public RankListAdapter(int layoutResId) {
        super(layoutResId);
        // Only learn_rank_list_item gives type 1 (victory count). Every other layout gives type 2
        // (lesson count).
        rankType = layoutResId == R.layout.learn_rank_list_item ? 1 : 2;
    }

    @Override
    public void convert(BaseViewHolder holder, LessonRankPage.LessonRankEntry item) {
        // AppUtils.isTopRank picks which of the two views is visible. Both views still get their
        // icon and text set on every bind.
        holder.setVisible(R.id.learn_item_ranking_icon, AppUtils.isTopRank(item.getRank()));
        holder.setVisible(R.id.learn_item_ranking, !AppUtils.isTopRank(item.getRank()));
        holder.setImageResource(R.id.learn_item_ranking_icon, AppUtils.getRankIconRes(item.getRank()));
        holder.setText(R.id.learn_item_ranking, String.valueOf(item.getRank()));
        ((UserIconWidget) holder.getView(R.id.learn_item_rank_user_icon))
                .updateIcons(item.getLogo_pic(), item.getAvatarFrameUrl(), false);
        holder.setText(R.id.learn_item_rank_user_name, item.getNick_name());
        if (rankType == 1) {
            holder.setText(R.id.learn_item_content, String.valueOf(item.getVictory_count()));
        } else if (rankType == 2) {
            // The lesson count is formatted into the new_concept_unit_lesson string resource.
            holder.setText(R.id.learn_item_content,
                    String.format(mContext.getString(R.string.new_concept_unit_lesson),
                    Integer.valueOf(item.getLesson_count())));
        }
        // The root is registered as a child view, so taps reach the adapter's
        // OnItemChildClickListener rather than its item click listener.
        holder.addOnClickListener(R.id.rank_item_root);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // The view is null-checked before use, and clearImages releases the row's images when the
        // holder is recycled.
        UserIconWidget view = (UserIconWidget) holder.getView(R.id.learn_item_rank_user_icon);
        if (view != null) {
            view.clearImages();
        }
    }
}
