/*
 * Reacts to the result of accepting or refusing a friend application on the new-friend list
 * screen. On a successful result with data, it removes the matching row from the activity's
 * adapter and schedules the activity's load-more task. It fires a red-point broadcast when the
 * list becomes empty and sends a local broadcast carrying the handled user id. It then copies the
 * paging totals from the response into the activity, refreshes the title and shows an accept or
 * refuse toast. Loading and error results, and a success with null data, are ignored.
 */
package app.friend;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.NewFriendListActivity;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.text.AppUtils;
import app.gift.trade.FriendSuggestion;
import app.log.Logger2;
import app.ui.binding.TitleListBinding;
import app.util2.ContextUtils;
import app.util2.ToastUtils;

/**
 * @description 同意和拒绝添加
 */
public class FriendApplyOperateObserver implements Observer {

    public final NewFriendListActivity activity;

    public FriendApplyOperateObserver(NewFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource<ApplyStatus> result = (Resource<ApplyStatus>) obj;
        if (!(result.status == Resource.Status.SUCCESS && result.data != null)) {
            return;
        }
        // The footer is set to its end state before the row is removed and the delayed load-more
        // task is posted.
        activity.loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);

        // 从列表中移除已处理的新添加好友请求消息
        {
            BaseQuickAdapter adapter = activity.adapter;
            ApplyStatus response = result.data;

            long userId = response.userId;

            int removeIndex = -1;

            // A linear search finds the first row whose suggestion has the handled user id,
            // skipping null rows, and only that row is removed. If no row matches, removeIndex
            // stays -1 and the adapter is left untouched.
            for (int i = 0; i < adapter.mData.size(); i++) {
                FriendSuggestion suggestion = (FriendSuggestion) adapter.mData.get(i);
                if (suggestion != null && suggestion.getUserId() == userId) {
                    removeIndex = i;
                    break;
                }
            }

            if (removeIndex != -1) {
                adapter.remove(removeIndex);
            }
        }
        ((TitleListBinding) activity.binding).recyclerView.postDelayed(activity.loadMoreTask, 50);

        // The size is checked after the removal, so removing the last remaining row triggers the
        // "friend_apply" red-point broadcast.
        if (activity.adapter.getData().size() == 0) {
            AppUtils.broadcastRedPoint("friend_apply");
        }

        // 广播已处理的好友申请 id
        {
            long friendId = ((ApplyStatus) result.data).userId;
            // Receivers of this local action get the handled user id under key_handle_friend_id as
            // a long extra.
            Intent intent = new Intent("action_hide_friend_apply");
            intent.putExtra("key_handle_friend_id", friendId);
            LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
        }

        int flag = ((ApplyStatus) result.data).flag;
        // hasNewFriendApply is only ever set to true here, never reset. The same hasFlag result picks
        // the accept or refuse toast.
        if (((ApplyStatus) result.data).hasFlag()) {
            activity.hasNewFriendApply = true;
        }

        // pendingCode becomes totalPage and pendingFlag becomes totalCount; the title and the log
        // below read these values.
        activity.totalPage = ((ApplyStatus) result.data).pendingCode;
        activity.totalCount = ((ApplyStatus) result.data).pendingFlag;

        Logger2.info("NewFriendListActivity", "totalCount =", activity.totalCount,
                ", totalPage =", activity.totalPage, ", currentPage =", activity.pageIndex,
                ", size =", activity.adapter.getData().size());

        activity.updateTitle(activity.totalCount);

        Logger2.info("NewFriendListActivity", "operate type =", flag,
                ", friend id =", ((ApplyStatus) result.data).userId);

        ToastUtils.showShort(((ApplyStatus) result.data).hasFlag() ?
                R.string.toast_friend_apply_access : R.string.toast_friend_apply_refuse);
    }
}
