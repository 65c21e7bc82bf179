/*
 * Click handler that acts only when the activity holds a suggested user. It then records a click
 * event and passes that user's id with type 1 to FriendListViewModel.handleApply; otherwise the
 * click is ignored.
 */
package app.friend;

import android.view.View;

import com.miroria.wearkid.ui.friend.FriendActivity;

import app.text.AppUtils;

public class FriendRequestClickListener implements View.OnClickListener {

    public final FriendActivity activity;

    public FriendRequestClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.suggestion != null) {
            AppUtils.trackClick(44720);
            ((FriendListViewModel) activity.viewModel).handleApply(activity.suggestion.getUserId(), 1);
        }
    }
}
