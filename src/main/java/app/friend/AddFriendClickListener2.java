/*
 * Click handler that records a click event with a fixed id and then opens the add-friend screen
 * from the friend activity it was given.
 */
package app.friend;

import android.view.View;

import com.miroria.wearkid.ui.friend.AddFriendActivity;
import com.miroria.wearkid.ui.friend.FriendActivity;

import app.text.AppUtils;

public class AddFriendClickListener2 implements View.OnClickListener {

    public final FriendActivity activity;

    public AddFriendClickListener2(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.trackClick(44719);
        AddFriendActivity.start(activity);
    }
}
