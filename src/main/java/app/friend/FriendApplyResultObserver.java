/*
 * Reacts to the result of handling a friend application. It hides the banner and cancels the
 * one-minute hide timer, and on success it shows a toast. When the result's hasFlag() is true, it
 * also reloads the list from the first page.
 */
package app.friend;

import androidx.annotation.Nullable;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.FriendActivity;

import app.text.AppUtils;
import app.util2.ToastUtils;
import app.log.Logger2;

public class FriendApplyResultObserver implements androidx.lifecycle.Observer {

    public final FriendActivity activity;

    public FriendApplyResultObserver(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        Resource<ApplyStatus> result = (Resource<ApplyStatus>) t;
        FriendActivity.hideEmptyTip(activity);
        app.utils.CommonUtils.disposeQuietly(((FriendListViewModel) activity.viewModel).disposable);
        // pageCount still holds the pending total read before this result. When that total is 1, a
        // successful result broadcasts the friend_apply red point.
        if (activity.pageCount == 1 && result.status == Resource.Status.SUCCESS) {
            AppUtils.broadcastRedPoint("friend_apply");
        }
        if (result.status == Resource.Status.SUCCESS && result.data != null) {
            Logger2.info("FriendActivity", "handle friend apply success, operateType =", result.data.flag);
            // The same hasFlag() check picks both the reload and which of the two toasts is shown.
            if (result.data.hasFlag()) {
                FriendActivity.resetToFirstPage(activity);
            }
            ToastUtils.showShort(result.data.hasFlag() ? R.string.toast_friend_apply_access
                    : R.string.toast_friend_apply_refuse);
        }
    }
}
