package app.friend;

import com.miroria.wearkid.receiver.LikeOthersReceiver;
import com.miroria.wearkid.ui.friend.FriendActivity;

/**
 * Passes the total from a like broadcast to the activity's adapter (markLiked) unchanged.
 */
public class LikeOthersListener implements LikeOthersReceiver.LikeOthersListener {
    public final FriendActivity activity;

    public LikeOthersListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeOthers(int totalLike) {
        activity.adapter.markLiked(totalLike);
    }
}
