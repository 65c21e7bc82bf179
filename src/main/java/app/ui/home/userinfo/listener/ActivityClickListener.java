/*
 * Opens the activity list from a throttled click, stopping early on a network disconnect, with no
 * login check. Before starting ActivityList it sends code 33248. If divider3 is showing, it saves
 * the "activity" red point. It then hides divider3, so later clicks find it gone and save nothing.
 */
package app.ui.home.userinfo.listener;

import app.ui.binding.UserProfileBaseBinding;
import android.view.View;

import com.miroria.wearkid.ui.activity.ActivityList;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class ActivityClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public ActivityClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        AppUtils.sendRequestType4(33248);
        if (((UserProfileBaseBinding) fragment.binding).divider3.getVisibility() == View.VISIBLE) {
            ((UserInfoViewModel) fragment.viewModel).featureTipManager.saveRedPoint("activity");
        }
        ((UserProfileBaseBinding) fragment.binding).divider3.setVisibility(View.GONE);
        ActivityList.start(fragment.getContext());
    }
}
