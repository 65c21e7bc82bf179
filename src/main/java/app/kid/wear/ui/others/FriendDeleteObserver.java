/*
 * Reacts to the result of deleting a friend, whose data is the removed user's id. Every update
 * first closes all dialogs. Success shows a toast, moves the status button to state 3, resets the
 * cached friend status and broadcasts the id inside the app. An error shows a failure toast.
 */
package app.kid.wear.ui.others;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.ui.binding.OthersProfileBaseBinding;
import app.barrage.widget.DialogUtils;
import app.friend.ApplyStatus;
import app.util2.ContextUtils;
import app.util2.ToastUtils;

/**
 * 好友删除状态
 */

public class FriendDeleteObserver implements Observer {

    public final OthersHomePageActivityBase activity;

    public FriendDeleteObserver(OthersHomePageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<Long> resource = (Resource<Long>) object;
        // This runs before the status check, so dialogs close for any status, not only success or
        // error.
        DialogUtils.dismissAll();
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            ToastUtils.showShort(R.string.toast_delete_friend_success);
            getBinding().statusButton.applyStatus(3);
            ApplyStatus friendStatus = ((OthersViewModel) activity.viewModel).friendStatus;
            if (friendStatus != null) {
                // -1 is the code FriendStatusMapper gives a user who is neither a friend nor
                // pending.
                friendStatus.code = -1;
            }

            // 通知好友已删除
            long friendId = resource.data;
            // Receivers registered with LocalBroadcastManager for this action read the id under
            // key_handle_friend_id; the broadcast stays within this app's process.
            Intent intent = new Intent("action_delete_friend");
            intent.putExtra("key_handle_friend_id", friendId);
            LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
        } else if (resource.status == Resource.Status.ERROR) {
            ToastUtils.showShort(R.string.toast_delete_friend_failure);
        }

    }

    private OthersProfileBaseBinding getBinding() {
        return (OthersProfileBaseBinding) activity.binding;
    }
}
