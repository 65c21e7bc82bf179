/*
 * Binds each FamilyTask to a family_task_list_item row, showing its image, title and description
 * and a status button whose background, padding and text follow the task; the status button is
 * registered for child clicks, which FamilyTaskActivity uses to clock in.
 */
package com.miroria.wearkid.ui.daily.family;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import family.clockin.FamilyTask;
import app.image.ImageLoader;

public class FamilyTaskAdapter extends BaseQuickAdapter<FamilyTask, BaseViewHolder> {

    public FamilyTaskAdapter() {
        super(R.layout.family_task_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, FamilyTask item) {
        ImageLoader.getInstance()
                .loadPlaceholderImage(mContext, item.getImgUrl(),
                        helper.getView(R.id.item_family_task_img));
        TextView statusView = helper.getView(R.id.item_family_task_update_status);
        statusView.setBackgroundResource(item.isFamilyTaskFinish() ? R.drawable.shape_family_task_finish_btn_bg :
                R.drawable.shape_family_task_clock_in_btn_bg);
        // The button's top padding is the unit: status 1 gets twice that on each side and other
        // statuses four times, so a top padding of 6 gives sides of 12 or 24.
        int pad = statusView.getPaddingTop();
        if (item.getTaskStatus() == 1) {
            statusView.setPadding(pad * 2, pad, pad * 2, pad);
        } else {
            statusView.setPadding(pad * 4, pad, pad * 4, pad);
        }
        // Status 1 shows "clocked in", 2 shows "finished", and any other value shows "clock
        // in". The background follows isFamilyTaskFinish, not this status value.
        statusView.setText(item.getTaskStatus() == 1 ? R.string.family_task_need_clock_in :
         item.getTaskStatus() == 2 ? R.string.family_task_finish : R.string.family_task_clock_in);
        helper.setText(R.id.item_family_task_title, item.getTitle());
        helper.setText(R.id.item_family_task_desc, item.getDescription());
        // Registering the status button routes its taps to the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.item_family_task_update_status);
    }
}
