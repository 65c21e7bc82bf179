/*
 * Renders the daily task list into a DailyEverydayFragment as LiveData results arrive. LOADING is
 * ignored and ERROR shows the network error view. A null or empty list shows the empty view only
 * when the adapter has no items. A non-empty list replaces the adapter data and ends load-more.
 */
package app.daily.observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;

import androidx.lifecycle.Observer;

import family.clockin.DailyTask;

import java.util.List;

public class EverydayListObserver implements Observer<Resource<List<DailyTask>>> {

    public final DailyEverydayFragment fragment;

    public EverydayListObserver(DailyEverydayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<List<DailyTask>> data) {
        if (data.status == Resource.Status.LOADING) {
            return;
        }
        if (data.status == Resource.Status.ERROR) {
            ((app.ui.binding.DailyFragmentWeeklyBinding) fragment.binding).loadingLayout.showNetworkError();
        } else if (data.data == null || data.data.isEmpty()) {
            // If items are already shown, an empty result keeps them and only stops load-more.
            if (fragment.dailyAdapter.getItemCount() == 0) {
                ((app.ui.binding.DailyFragmentWeeklyBinding) fragment.binding).loadingLayout.showEmpty();
            } else {
                fragment.dailyAdapter.loadMoreEnd();
            }
        } else {
            ((app.ui.binding.DailyFragmentWeeklyBinding) fragment.binding).loadingLayout.showContent();
            fragment.dailyAdapter.setNewData(data.data);
            fragment.dailyAdapter.loadMoreEnd();
        }
    }
}
