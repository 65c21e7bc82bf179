/*
 * Turns a map of menu badge flags into red dot visibility on the profile menu. Each known key
 * controls one divider view, and a missing key leaves that view unchanged. Friend requests and
 * gifts share divider5. Their values are stored on the fragment so that RedPointListener can tell
 * when both have been cleared.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;

import java.util.Map;

/**
 * 菜单信息
 */
public class MenuBadgeObserver implements Observer<Map<String, Boolean>> {

    public final BaseUserInfoFragment fragment;

    public MenuBadgeObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Map<String, Boolean> badges) {
        // The map itself is dereferenced without a check, so it must not be null.
        Boolean skinFeatureEnable = badges.get("skin");

        // A null value leaves the visibility as it is. True shows the dot and false hides it.
        if (null != skinFeatureEnable) {
            ((UserProfileBaseBinding) fragment.binding).divider8
                    .setVisibility(skinFeatureEnable ? View.VISIBLE : View.GONE);
        }

        // Only presence counts for this key. Because the check is for null, not true, even
        // {"friend_apply": false} shows divider5.
        fragment.friendApply = (badges.get("friend_apply")); // 好友申请
        if (fragment.friendApply != null) {
            ((UserProfileBaseBinding) fragment.binding).divider5.setVisibility(View.VISIBLE);
        }

        fragment.gift = (badges.get("gift")); // 礼物
        // Either key being present shows divider5. This method never hides it. Hiding is left to
        // RedPointListener.
        if (fragment.gift != null) {
            ((UserProfileBaseBinding) fragment.binding).divider5.setVisibility(View.VISIBLE);
        }

        Boolean activity = badges.get("activity");

        if (null != activity) {
            ((UserProfileBaseBinding) fragment.binding).divider3.setVisibility(activity ? View.VISIBLE : View.GONE);
        }

        Boolean feedback = badges.get("feedback");

        if (null != feedback) {
            ((UserProfileBaseBinding) fragment.binding).divider4.setVisibility(feedback ? View.VISIBLE : View.GONE);
        }

        Boolean integralTrade = badges.get("integral_trade");

        if (null != integralTrade) {
            ((UserProfileBaseBinding) fragment.binding).divider7.setVisibility(integralTrade ? View.VISIBLE : View.GONE);
        }

        Boolean medal = badges.get("medal");

        if (null != medal) {
            ((UserProfileBaseBinding) fragment.binding).divider6.setVisibility(medal ? View.VISIBLE : View.GONE);
        }
    }
}
