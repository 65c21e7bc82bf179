/*
 * Drives the family task list screen's loading, error and retry states through
 * RetryResourceHandler. It inflates the network error view from the activity's binding stub. A
 * network failure opens NetDisconnectActivity and closes this screen, success fills the adapter
 * with the loaded list, and a retry asks FamilyTaskViewModel to load again.
 */
package app.daily.task.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.daily.family.FamilyTaskActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import f.j.a.binding.MenuListBinding;
import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import family.clockin.FamilyTask;

import java.util.List;

public class FamilyTaskStateHandler extends RetryResourceHandler<Resource<List<FamilyTask>>> {

    public final FamilyTaskActivity activity;

    public FamilyTaskStateHandler(FamilyTaskActivity activity, RecyclerView recyclerView,
                                  BaseQuickAdapter adapter, View loadingView) {
        super(recyclerView, adapter, loadingView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(((MenuListBinding) activity.binding).networkErrorStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        // The activity is finished right after the disconnect screen is started, so this list is
        // closed rather than kept beneath it.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<FamilyTask>> resource) {
        // The base handling runs first, and then the loaded list replaces the adapter's data.
        super.onSuccess(resource);
        ((BaseQuickAdapter) activity.bindings.adapter).setNewData(resource.data);
    }

    @Override
    public void onRetry() {
        ((FamilyTaskViewModel) activity.viewModel).loadFamilyTasks();
    }
}
