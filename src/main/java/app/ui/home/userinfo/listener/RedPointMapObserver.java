/*
 * Applies a red dot map to the profile menu the same way MenuBadgeObserver does. It has no skin or
 * feedback keys, so those dots are left untouched.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;

import java.util.Map;

/**
 * 是否显示红点
 */
public class RedPointMapObserver implements Observer<Map<String, Boolean>> {

    public final BaseUserInfoFragment fragment;

    public RedPointMapObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Map<String, Boolean> badges) {
        // The stored value is overwritten even with null. A map without friend_apply clears the
        // fragment's record but leaves divider5 as it is.
        fragment.friendApply = badges.get("friend_apply");
        if (fragment.friendApply != null) {
            ((UserProfileBaseBinding) fragment.binding).divider5.setVisibility(View.VISIBLE);
        }

        // A present value, true or false, shows divider5. Only RedPointListener hides it.
        fragment.gift = badges.get("gift");
        if (fragment.gift != null) {
            ((UserProfileBaseBinding) fragment.binding).divider5.setVisibility(View.VISIBLE);
        }

        // For the remaining keys, null leaves the divider unchanged, and otherwise the Boolean
        // picks VISIBLE or GONE.
        Boolean activity = badges.get("activity");
        if (activity != null) {
            ((UserProfileBaseBinding) fragment.binding).divider3
                    .setVisibility(activity ? View.VISIBLE : View.GONE);
        }

        Boolean integralTrade = badges.get("integral_trade");
        if (integralTrade != null) {
            ((UserProfileBaseBinding) fragment.binding).divider7
                    .setVisibility(integralTrade ? View.VISIBLE : View.GONE);
        }

        Boolean medal = badges.get("medal");
        if (medal != null) {
            ((UserProfileBaseBinding) fragment.binding).divider6
                    .setVisibility(medal ? View.VISIBLE : View.GONE);
        }
    }
}
