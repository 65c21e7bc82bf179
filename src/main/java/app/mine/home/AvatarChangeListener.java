/*
 * Forwards avatar broadcasts from AvatarChangeReceiver to the home page: a frame change reloads
 * the VIP icon in the bound user icon view, and an avatar change hands the new URL to the
 * activity's avatar loader.
 */
package app.mine.home;

import com.miroria.wearkid.receiver.AvatarChangeReceiver;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.ui.binding.UserCenterBinding;

public class AvatarChangeListener implements
        AvatarChangeReceiver.AvatarChangeListener {

    public final MineHomePageActivity activity;

    public AvatarChangeListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarFrameChanged(String framedUrl) {
        ((UserCenterBinding) MineHomePageActivity.getMineBinding(activity)).userIconView.loadVipIcon(framedUrl, true);
    }

    @Override
    public void onAvatarChanged(String avatarUrl) {
        MineHomePageActivity.loadAvatarOf(activity, avatarUrl);
    }
}
