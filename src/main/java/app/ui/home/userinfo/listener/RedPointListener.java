/*
 * Hides one menu red dot when the named module reports it dismissed. Any module name not listed
 * does nothing.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.receiver.RedPointReceiver;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;

public class RedPointListener implements RedPointReceiver.RedPointListener {

    public final BaseUserInfoFragment fragment;

    public RedPointListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRedPointHide(String module) {

        // Of these branches, only the feedback branch also saves the dismissal through the feature
        // tip manager.
        if ("skin".equals(module)) {
            ((UserProfileBaseBinding) fragment.binding).divider8.setVisibility(View.GONE);
        } else if ("friend_apply".equals(module)) {
            // Friend requests and gifts share divider5, so clearing one hides the divider only
            // when the other is already null. For example, if a gift badge is present, dismissing
            // friend_apply keeps divider5 visible.
            fragment.friendApply = null;
            if (fragment.gift == null) {
                ((UserProfileBaseBinding) fragment.binding).divider5.setVisibility(View.GONE);
            }
        } else if ("gift".equals(module)) {
            // Mirrors the friend_apply branch: divider5 is hidden only once friendApply is also
            // null.
            fragment.gift = null;
            if (fragment.friendApply == null) {
                ((UserProfileBaseBinding) fragment.binding).divider5.setVisibility(View.GONE);
            }
        } else if ("feedback".equals(module)) {
            ((UserProfileBaseBinding) fragment.binding).divider4.setVisibility(View.GONE);
            ((UserInfoViewModel) fragment.viewModel).featureTipManager.saveRedPoint("feedback");
        } else if ("integral_trade".equals(module)) {
            ((UserProfileBaseBinding) fragment.binding).divider7.setVisibility(View.GONE);
        } else if ("medal".equals(module)) {
            ((UserProfileBaseBinding) fragment.binding).divider6.setVisibility(View.GONE);
        }
    }
}
