/*
 * Handles the first stage of the pool screen, the level list request. On success it stores the
 * levels in the activity and selects the first one at index 0. It shows that level's name in the
 * header and passes it to the adapter as gradeInterval. It then starts loading that level's pool
 * at the activity's current pageIndex.
 */
package app.library.wishlist;

import app.ui.binding.WishListBaseBinding;
import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.library.wishlist.PoolLevelItem;
import com.miroria.wearkid.ui.library.wishlist.WishListPoolActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;

import java.util.List;

public final class WishListPoolStateHolder extends RetryResourceHandler<Resource<List<PoolLevelItem>>> {
    private final WishListPoolActivity activity;

    public WishListPoolStateHolder(WishListPoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        // Uses the same error stub as WishListPoolLoadMoreHolder, so both handlers share one error
        // view.
        return AppUtils.getViewStubInflatedView(((WishListBaseBinding) activity.binding).errorStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<PoolLevelItem>> resource) {
        super.onSuccess(resource);
        activity.levelList = resource.data;
        // A null or empty level list leaves the earlier selection and header text unchanged and
        // requests no pool.
        if (activity.levelList != null && !activity.levelList.isEmpty()) {
            activity.selectedLevel = activity.levelList.get(0);
            activity.selectedLevelIndex = 0;
            activity.mHeaderBinding.levelView.setText(activity.selectedLevel != null ? activity.selectedLevel.getLevel_name() : null);
            activity.adapter.gradeInterval = activity.selectedLevel != null ? activity.selectedLevel.getLevel_name() : null;
            // 加载第一个等级的列表
            ((WishListPoolViewModel) activity.viewModel).loadPool(activity.pageIndex, activity.levelList.get(0).getId());
        }
    }

    @Override
    public void onRetry() {
        // Retry repeats the level list request. On success, onSuccess then loads the first level's
        // pool again.
        ((WishListPoolViewModel) activity.viewModel).loadList();
    }

}
