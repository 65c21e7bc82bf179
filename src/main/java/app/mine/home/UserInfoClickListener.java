/*
 * Opens the user info screen, or the network-disconnected screen when there is no connection.
 */
package app.mine.home;

import android.view.View;

import com.miroria.wearkid.ui.info.user.UserInfoActivity;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.player.session.PlayerRegistry;
import app.util2.ThrottledClickListener;

public class UserInfoClickListener extends ThrottledClickListener {

    public final MineHomePageActivity activity;

    public UserInfoClickListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // The event is reported before the network check, so it is counted even when offline.
        AppUtils.sendRequestType2(47883);

        // Only one of NetDisconnectActivity and UserInfoActivity starts per click, because the
        // offline branch returns.
        if (!PlayerRegistry.isNetworkConnected(activity)) {
            NetDisconnectActivity.start(activity);
            return;
        }

        UserInfoActivity.start(activity);
    }
}
