/*
 * Click handler that opens the new-friend list screen from the friend activity; unlike
 * AddFriendClickListener2 it records no click event.
 */
package app.friend;

import android.view.View;

import com.miroria.wearkid.ui.friend.FriendActivity;
import com.miroria.wearkid.ui.friend.NewFriendListActivity;

public class NewFriendClickListener implements View.OnClickListener {

    public final FriendActivity activity;

    public NewFriendClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewFriendListActivity.start(activity);
    }
}
