/*
 * Keeps the friend screen in step with local broadcasts about friend requests and removals. A hide
 * broadcast hides the empty tip when the id matches the current suggestion. A delete broadcast
 * removes the matching entry from the list adapter and lowers the shown total, and an accept
 * broadcast reloads from the first page.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.friend.FriendActivity;

import androidx.lifecycle.LifecycleOwner;

import app.gift.trade.FriendRankResponse.FriendEntry;
import app.log.Logger2;

/**
 * 好友相关操作广播
 */
public class FriendHandleReceiver extends LocalLifecycleReceiver {

    /**
     * Null until assigned; every action is ignored while it is.
     */
    public FriendHandleListener listener;

    public FriendHandleReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_hide_friend_apply");
        intentFilter.addAction("action_delete_friend");
        intentFilter.addAction("action_access_friend_apply");
        return intentFilter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if ("action_hide_friend_apply".equals(intent.getAction())) {
            // -1 is the fallback when the extra is missing, so it then matches only an id of -1.
            long friendId = intent.getLongExtra("key_handle_friend_id",
                    -1L);

            Logger2.info(FriendHandleReceiver.class.getSimpleName(),
                    "receive broadcast, friendId =", friendId);
            // The listener must be a FriendHandleListener. The interface declares nothing.
            app.friend.FriendHandleListener handleListener = (app.friend.FriendHandleListener) listener;
            if (handleListener.activity.suggestion != null
                    && handleListener.activity.suggestion.getUserId() == friendId) {
                FriendActivity.hideEmptyTip(handleListener.activity);
            }
        } else if ("action_delete_friend".equals(intent.getAction())) {
            long friendId = intent.getLongExtra("key_handle_friend_id", -1L);
            Logger2.info(FriendHandleReceiver.class.getSimpleName(),
                    "receive broadcast remove friend, friendId =", friendId);
            app.friend.FriendHandleListener handleListener = ((app.friend.FriendHandleListener) listener);

            int currentPage = FriendActivity.getCurrentPage(handleListener.activity);
            // When the activity was opened on page 1 and now shows page 2, the list is reloaded
            // from the first page instead of edited in place, and the count is left alone.
            if (currentPage == 2
                    && (handleListener.activity).startPage == 1) {
                FriendActivity.resetToFirstPage(handleListener.activity);
                return;
            }

            boolean removed = false;
            // 好友列表
            BaseQuickAdapter adapter = handleListener.activity.adapter;
            // Only the first entry with this friend id is removed; the loop stops at once, so the
            // index is never used after removal.
            for (int i = 0; i < adapter.getData().size(); i++) {
                FriendEntry item = (FriendEntry) adapter.getData().get(i);
                if (item != null && item.getFriendId() == friendId) {
                    adapter.remove(i);
                    removed = true;
                    break;
                }
            }
            if (removed) {
                // 更新好友列表大小
                (handleListener.activity).showTotalFollowNum(--((handleListener).activity).loadedCount);
            }
        } else if ("action_access_friend_apply".equals(intent.getAction())) {
            Logger2.info(FriendHandleReceiver.class.getSimpleName(), "receive broadcast refresh friend list");
            FriendActivity.resetToFirstPage(((app.friend.FriendHandleListener) listener).activity);
        }
    }

    public interface FriendHandleListener {

    }
}
