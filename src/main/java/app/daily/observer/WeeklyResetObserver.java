/*
 * Restarts the weekly list when a reset result carries true: it clears the adapter, shows the
 * loading view and asks the WeeklyTaskViewModel to load the weekly tasks again. Status is not
 * checked, so any result with data true triggers this.
 */
package app.daily.observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public class WeeklyResetObserver implements Observer<Resource<Boolean>> {

    public final DailyWeeklyFragment fragment;

    public WeeklyResetObserver(DailyWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Boolean> data) {
        if (data.data != null && data.data) {
            fragment.weeklyAdapter.setNewData(new ArrayList<>());
            ((app.ui.binding.DailyFragmentWeeklyBinding) fragment.binding).loadingLayout.showLoading();
            ((app.daily.rank.WeeklyTaskViewModel) fragment.viewModel).loadWeeklyTasks();
        }
    }
}
