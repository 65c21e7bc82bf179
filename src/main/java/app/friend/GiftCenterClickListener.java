package app.friend;

import android.view.View;

import com.miroria.wearkid.ui.friend.FriendActivity;
import com.miroria.wearkid.ui.friend.giftcenter.GiftCenterActivity;

import app.text.AppUtils;

public class GiftCenterClickListener implements View.OnClickListener {

    public final FriendActivity activity;

    public GiftCenterClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.trackPageClick(56783);
        GiftCenterActivity.Companion.launch(activity);
        // 红点显示时清除礼物红点
        if (activity.headerBinding.divider.getVisibility() == View.VISIBLE) {
            ((FriendListViewModel) activity.viewModel).redPointViewModel.saveRedPoint("gift");
            // Clearing in redPointViewModel, hiding and saving under the same "gift" key happen
            // only while the dot was visible.
            activity.headerBinding.divider.setVisibility(View.GONE);
            AppUtils.saveRedPointShown("gift");
        }
    }
}
