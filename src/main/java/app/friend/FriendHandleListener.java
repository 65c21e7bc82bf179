/*
 * Binds a FriendActivity to FriendHandleReceiver's listener interface, keeping the activity in a
 * public final field and adding no behaviour of its own.
 */
package app.friend;

import com.miroria.wearkid.receiver.FriendHandleReceiver;
import com.miroria.wearkid.ui.friend.FriendActivity;

public class FriendHandleListener implements FriendHandleReceiver.FriendHandleListener {
    public final FriendActivity activity;

    public FriendHandleListener(FriendActivity activity) {
        this.activity = activity;
    }

}
