/*
 * Reacts to friend-request results. A success with data closes every dialog registered with
 * DialogUtils, such as the search dialog, and toasts the status's message unless getMessageRes
 * returns 0. An error toasts a generic failure. The activity argument is not kept.
 */
package app.friend;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.AddFriendActivity;

import app.barrage.widget.DialogUtils;
import app.util2.ToastUtils;
import androidx.lifecycle.Observer;

/**
 * 发送好友请求结果观察者
 */
public class SendFriendApplyObserver implements Observer {

    public SendFriendApplyObserver(AddFriendActivity activity) {
    }

    @Override
    public void onChanged(Object o) {
        Resource<ApplyStatus> resource = (Resource<ApplyStatus>) o;
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) { //成功
            DialogUtils.dismissAll();
            int res = resource.data.getMessageRes();
            if (res != 0) {
                ToastUtils.showShort(res);
            }
        } else if (resource.status == Resource.Status.ERROR) {
            ToastUtils.showShort(R.string.toast_send_friend_apply_failure);
        }
    }
}
