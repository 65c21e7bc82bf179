/*
 * Binds weekly task rows with a description, a reward prefixed by "+", and a button image chosen
 * from the task status.
 */
package com.miroria.wearkid.ui.daily.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import family.clockin.WeeklyTasks;

public class DailyWeeklyAdapter extends BaseQuickAdapter<WeeklyTasks.TaskItem, BaseViewHolder> {

    public DailyWeeklyAdapter() {
        super(R.layout.daily_list_item_weekly);
    }

    @Override
    public void convert(BaseViewHolder helper, WeeklyTasks.TaskItem item) {
        helper.setText(R.id.tv_title, item.getTask_description());
        helper.setText(R.id.tv_note, String.format("+%s", item.getIntegral()));

        int status = item.getTask_status();
        // Statuses 0, 1 and 2 pick the incomplete, get and received images. Any other value sets
        // nothing, so a reused row keeps its previous image.
        switch (status) {
            case 0:
                helper.setImageResource(R.id.btn_get, R.drawable.daily_weekly_btn_incomplete);
                break;
            case 1:
                helper.setImageResource(R.id.btn_get, R.drawable.daily_weekly_btn_get);
                break;
            case 2:
                helper.setImageResource(R.id.btn_get, R.drawable.daily_weekly_btn_received);
                break;
            default:
                break;
        }

        // The button is registered for clicks in every status, including incomplete and received.
        helper.addOnClickListener(R.id.btn_get);
    }
}
