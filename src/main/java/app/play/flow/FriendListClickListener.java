/*
 * A throttled click handler that reports event 56956 with the user's VIP status as a string extra,
 * then opens the friend list for the current album, expecting a result back.
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.ui.friend.FriendListActivity;
import com.miroria.wearkid.ui.play.BaseShareActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ThrottledClickListener;

public class FriendListClickListener extends ThrottledClickListener {
    public final BaseShareActivity activity;

    public FriendListClickListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.requestType4(56956)
                .putExtra("userVipStatus", String.valueOf(UserSession.getInstance().isVip()))
                .build().send();
        // albumInfo is read without a null check, so the activity must already have album info
        // when the click arrives.
        FriendListActivity.startForResult(activity, activity.albumInfo.getAlbum_id(), 1, activity.albumInfo.getTitle(), 1);
    }
}
