package app.friend;

import android.view.View;

import com.miroria.wearkid.ui.friend.FriendActivity;

import app.text.AppUtils;

public class FriendApplyClickListener implements View.OnClickListener {

    public final FriendActivity activity;

    public FriendApplyClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks before suggestion is set are ignored. Otherwise handleApply is called with code
        // 2 for that user id.
        if (activity.suggestion != null) {
            AppUtils.sendRequestType2(44721);
            ((FriendViewModel) activity.viewModel).handleApply(activity.suggestion.getUserId(), 2);
        }
    }
}
