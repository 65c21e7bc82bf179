/*
 * Hides the header's bottom divider when the "friend_apply" red point is hidden, and ignores hide
 * events for any other name.
 */
package app.friend;

import android.view.View;

import com.miroria.wearkid.receiver.RedPointReceiver;
import com.miroria.wearkid.ui.friend.FriendActivity;

public class FriendRedPointListener implements RedPointReceiver.RedPointListener {
    public final FriendActivity activity;

    public FriendRedPointListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedPointHide(String point) {
        // Comparing from the literal means a null point name yields false instead of throwing.
        if ("friend_apply".equals(point)) {
            activity.headerBinding.bottomDivider.setVisibility(View.GONE);
        }
    }
}
