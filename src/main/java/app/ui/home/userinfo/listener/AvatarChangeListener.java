/*
 * Reacts to avatar and avatar frame change events for a user info fragment by updating the
 * fragment's cached experience info and its avatar view.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.receiver.AvatarChangeReceiver;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.home.model.UserExpInfo;

public class AvatarChangeListener implements AvatarChangeReceiver.AvatarChangeListener {

    public final BaseUserInfoFragment fragment;

    public AvatarChangeListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarFrameChanged(String url) {
        UserExpInfo expInfo = fragment.userExpInfo;
        // Before any experience info has loaded, a frame change is dropped. The frame is then set
        // only from the next loaded record.
        if (expInfo != null) {
            // 停留在此页面时，如果领取了，则直接替换头像框
            expInfo.setAvatarFrameUrl(url);

            // 加载头像框
            ((UserProfileBaseBinding) fragment.binding).userIcon.loadVipIcon(url, true);
        }
    }

    @Override
    public void onAvatarChanged(String avatarUrl) {
        // Delegates to the fragment's static helper and passes the fragment explicitly.
        BaseUserInfoFragment.updateAvatar(fragment, avatarUrl);
    }
}
