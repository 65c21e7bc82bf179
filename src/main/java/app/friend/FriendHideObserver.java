/*
 * On each change, logs that the delayed hide time arrived and calls FriendActivity.hideEmptyTip.
 * The Boolean is cast but never read, so true and false act alike.
 */
package app.friend;

import androidx.annotation.Nullable;

import com.miroria.wearkid.ui.friend.FriendActivity;

import app.log.Logger2;

public class FriendHideObserver implements androidx.lifecycle.Observer {

    public final FriendActivity activity;

    public FriendHideObserver(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        Boolean result = (Boolean) t;
        Logger2.info("FriendActivity", "delay hide new friend time arrive");
        FriendActivity.hideEmptyTip(activity);
    }
}
