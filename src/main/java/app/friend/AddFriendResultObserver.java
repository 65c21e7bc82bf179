/*
 * Turns each search-result update into UI, and the tips view is hidden first on every update. A
 * success with non-null data is copied into a FriendSearchInfo and shown in a SearchUidDialog
 * wired to a DeleteFriendDialogListener for that user. An error shows a toast instead. Any other
 * status, or a success with null data, only hides the tips.
 */
package app.friend;

import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.AddFriendActivity;

import app.barrage.widget.DialogUtils;
import app.gift.trade.FriendSuggestion;
import app.log.Logger2;
import app.util2.ToastUtils;
import androidx.lifecycle.Observer;

/**
 * 添加好友搜索结果观察者
 */
public class AddFriendResultObserver implements Observer {

    public final AddFriendActivity activity;

    public AddFriendResultObserver(AddFriendActivity activity) {
        this.activity = activity;
    }

    // 获取用户信息
    @Override
    public void onChanged(Object o) {
        // The cast is unchecked, so a value of another type only fails once its data is read as a
        // FriendSuggestion below.
        Resource<FriendSuggestion> resource = (Resource<FriendSuggestion>) o;
        AddFriendActivity.hideTips(activity);
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) { //成功
            Logger2.info("AddFriendActivity", "search user =", resource.data);
            FriendSuggestion userInfo = resource.data;
            FriendSearchInfo friendInfo = new FriendSearchInfo();
            friendInfo.avatarUrl = userInfo.getHeadImg();
            friendInfo.nickname = userInfo.getNickname();
            friendInfo.uid = userInfo.getUserId();
            userInfo.isVip();
            friendInfo.level = userInfo.getLevel();
            friendInfo.isFriend = userInfo.isFriend();
            DeleteFriendDialogListener listener = new DeleteFriendDialogListener(activity, userInfo);
            // Checked before the dialog is built so no window is opened on an activity that
            // DialogUtils reports as invalid; the listener made above is then simply dropped.
            if (DialogUtils.isActivityInvalid(activity)) {
                return;
            }
            SearchUidDialog dialog = new SearchUidDialog(activity);
            dialog.searchInfo = friendInfo;
            dialog.listener = listener;
            dialog.show();
            // Registering lets DialogUtils close it later, as DialogUtils.dismissAll in
            // SendFriendApplyObserver does after a successful friend request.
            DialogUtils.register(dialog);
        } else if (resource.status == Resource.Status.ERROR) { //失败
            // An empty server message falls back to the generic search-failure string.
            ToastUtils.showToast(TextUtils.isEmpty(resource.message)
                    ?activity.getString(R.string.toast_search_failure):resource.message, Toast.LENGTH_SHORT);
        }
    }
}
