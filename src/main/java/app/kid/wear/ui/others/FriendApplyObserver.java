/*
 * Reacts to the result of a friend request on another user's profile page. On success it moves the
 * status button to state 2 if the request succeeded, and then shows any message ApplyStatus
 * supplies. On error it shows a fixed failure toast.
 */
package app.kid.wear.ui.others;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.ui.binding.OthersProfileBaseBinding;
import app.friend.ApplyStatus;
import app.util2.ToastUtils;

/**
 * 好友申请状态
 */

public class FriendApplyObserver implements Observer {

    public final OthersHomePageActivityBase activity;

    public FriendApplyObserver(OthersHomePageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<ApplyStatus> resource = (Resource<ApplyStatus>) object;
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            if (resource.data.isSucceeded()) {
                getBinding().statusButton.applyStatus(2);
                ApplyStatus friendStatus = ((OthersViewModel) activity.viewModel).friendStatus;
                if (friendStatus != null) {
                    // 40022 is the code FriendStatusMapper gives a pending request, so the cached
                    // status matches the button without a reload.
                    friendStatus.code = 40022;
                }
            }
            int msgId = resource.data.getMessageRes();
            // A message id of 0 means there is no message to toast.
            if (msgId != 0) {
                ToastUtils.showShort(msgId);
            }
        } else if (resource.status == Resource.Status.ERROR) {
            ToastUtils.showShort(R.string.toast_send_friend_apply_failure);
        }

    }

    /**
     * Casts the activity's generic binding to the profile layout binding; the cast throws if the
     * activity holds another binding type.
     */
    private OthersProfileBaseBinding getBinding() {
        return (OthersProfileBaseBinding) activity.binding;
    }
}
