/*
 * Binds each daily task into a list row with its title, description, a reward note built from the
 * task's integral value, and a status image. Taps on the whole row are passed to the adapter's
 * child-click listener for the hosting screen to handle.
 */
package com.miroria.wearkid.ui.daily;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import family.clockin.DailyTask;

import java.text.MessageFormat;

public class DailyAdapter extends BaseQuickAdapter<DailyTask, BaseViewHolder> {

    public static final int textSizeSmall = AppUtils.getDimenByValue(10.0F);
    public static final int textSizeLarge = AppUtils.getDimenByValue(11.0F);

    public DailyAdapter() {
        super(R.layout.daily_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, DailyTask item) {
        helper.setText(R.id.item_daily_title, item.getTask_title());
        helper.setText(R.id.item_daily_des, item.getTask_description());
        String integral = item.getIntegral();
        TextView notes = helper.getView(R.id.item_daily_integral_number);
        String note;
        // buy_vip tasks use the double-reward string and every other type uses the plain note
        // string. In both cases MessageFormat fills in the integral value.
        if ("buy_vip".equals(item.getTask_type())) {
            note = mContext.getString(R.string.daily_reward_note_double);
            note = MessageFormat.format(note, integral);
            notes.setText(note);
        } else {
            note = mContext.getString(R.string.note_record_get_note_size);
            note = MessageFormat.format(note, integral);
            notes.setText(note);
        }
        // The size depends on the length of the finished note: 4 or more characters get
        // textSizeSmall (10), and 3 or fewer get textSizeLarge (11).
        notes.setTextSize(TypedValue.COMPLEX_UNIT_PX, note.length() >= 4 ? textSizeSmall : textSizeLarge);

        // Status 0 shows wait-finish. For that status, daily_award shows wait-reward instead, and
        // family_task shows the family wait image when extra says not all are complete. A
        // daily_award with status 1 shows wait-finish. Every other case keeps the finished image.
        int handle = R.drawable.ic_daily_finished;
        String task_type = item.getTask_type();
        int status = item.getTask_status();
        DailyTask.Extra extra = item.getExtra();
        if (status == 0) {
            handle = R.drawable.ic_daily_wait_finish;
            if ("daily_award".equals(task_type)) {
                handle = R.drawable.ic_daily_wait_reward;
            } else if ("family_task".equals(task_type)) {
                if (extra != null && !extra.isHas_complete_all()) {
                    handle = R.drawable.ic_daily_family_task_wait_finish;
                }
            }
        } else {
            if ("daily_award".equals(task_type)) {
                if (status == 1) {
                    handle = R.drawable.ic_daily_wait_finish;
                }
            }
        }
        helper.setBackgroundRes(R.id.item_daily_handle, handle);
        helper.addOnClickListener(R.id.item_daily_root);
    }
}
