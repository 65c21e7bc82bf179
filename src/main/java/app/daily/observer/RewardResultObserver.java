/*
 * Reports the outcome of a weekly reward claim to the DailyWeeklyFragment. Success shows a toast.
 * An error shows a failure toast, uses the reward id carried in the result to find the matching
 * task item, and sets that item's status back to 1 so it can be claimed again.
 */
package app.daily.observer;

import android.util.Pair;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;

import androidx.lifecycle.Observer;

import family.clockin.WeeklyTasks;
import app.util2.ToastUtils;

import java.util.List;

public class RewardResultObserver implements Observer<Resource<Long>> {

    public final DailyWeeklyFragment fragment;

    public RewardResultObserver(DailyWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Long> result) {
        if (result.status == Resource.Status.LOADING) {
            // Nothing to do
            return;
        }
        if (result.status == Resource.Status.ERROR) {
            ToastUtils.showShort(R.string.daily_receive_failure);
            //如果失败，TaskItem设置为可领取状态
            List<WeeklyTasks.TaskItem> datas = fragment.weeklyAdapter.getData();
            // The error result carries the claimed reward id; if this id or the adapter data is
            // null, no item is reset.
            Long rewardId = result.data;
            Pair<WeeklyTasks.TaskItem, Integer> target = null;
            if (datas != null && rewardId != null) {
                for (int i = 0; i < datas.size(); i++) {
                    WeeklyTasks.TaskItem taskItem = datas.get(i);
                    if (taskItem.getId() == rewardId) {
                        target = new Pair<>(taskItem, i);
                        break;
                    }
                }
            }
            if (target != null) {
                target.first.setTask_status(1);
                // The position adds the header count, so with one header the item at data index 2
                // is notified at position 3.
                fragment.weeklyAdapter.notifyItemChanged(fragment.weeklyAdapter.getHeaderLayoutCount() + target.second);
            }
        } else if (result.status == Resource.Status.SUCCESS) {
            ToastUtils.showShort(R.string.daily_reward_success);
        }
    }
}
