/*
 * When user info arrives, re-selects the middle channel from the cached channel list and reloads
 * channels or banner, unless the fragment is checking the network. For every non-null user info it
 * then initialises anti-addiction management.
 */
package app.home.banner;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.business.AntiAddictionManager;
import app.home.ChannelInfoManager;
import app.log.Logger2;

public class UserInfoObserver implements androidx.lifecycle.Observer {

    public final HomeListFragment fragment;

    public UserInfoObserver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        UserInfo userInfo = (UserInfo) response;
        // A null user info skips everything, including the anti-addiction setup.
        if (userInfo == null) {
            return;
        }
        Logger2.info(HomeListFragment.tagOf(fragment), "observeUserInfo", fragment.isCheckingNetwork);

        if (!fragment.isCheckingNetwork) {
            // 重新解析已缓存的频道信息
            ChannelInfoManager manager = ChannelInfoManager.instance;
            // Reparse before loadChannelOrBanner so loading uses freshly parsed channel info.
            if (manager.channelList != null) {
                manager.middleChannel = ChannelInfoManager.selectMiddleChannel(manager.channelList);
            }
            HomeListFragment.loadChannelOrBanner(fragment);
            if (fragment.floatingRecentPlayHelper != null) {
                // The floating recent-play view is hidden again after the reload is started.
                fragment.floatingRecentPlayHelper.updateVisibility(false);
            }
        }
        // Runs on each non-null emission, including while the network check is in progress.
        AntiAddictionManager.getInstance().init();
    }
}
