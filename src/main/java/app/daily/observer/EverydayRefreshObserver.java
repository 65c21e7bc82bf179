/*
 * Watches a refresh result for the daily fragment and reloads tasks through its
 * DailyTaskFilterViewModel only on SUCCESS with data true. A null resource, other statuses, false
 * or null data all do nothing.
 */
package app.daily.observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;

import androidx.lifecycle.Observer;

public class EverydayRefreshObserver implements Observer<Resource<Boolean>> {

    public final DailyEverydayFragment fragment;

    public EverydayRefreshObserver(DailyEverydayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Boolean> booleanResource) {
        if (booleanResource == null)
            return;
        if (booleanResource.status == Resource.Status.SUCCESS
                && booleanResource.data != null && booleanResource.data) {
            ((app.bottombar.DailyTaskFilterViewModel) fragment.viewModel).loadTasks();
        }
    }
}
