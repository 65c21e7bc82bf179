/*
 * Throttled click handler for subscribing. It reports the event and sends an offline user to the
 * network error screen. A logged-out user goes to login after the page join is recorded. Otherwise
 * it reloads the subscribe status when toggleCountdown returns false.
 */
package app.setting;

import android.view.View;

import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.setting.BaseSettingActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.player.session.PlayerRegistry;
import app.util2.ThrottledClickListener;
import page.track.PageTracker;

public class SubscribeClickListener extends ThrottledClickListener {

    public final BaseSettingActivity activity;

    public SubscribeClickListener(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppUtils.reportEvent(14002);
        // Network is checked before login, so an offline user who is logged out sees the network
        // screen, not login.
        if (!PlayerRegistry.isNetworkConnected(activity)) {
            NetDisconnectActivity.start(activity);
            return;
        }
        //用户未登录
        if (!UserSession.getInstance().isLogin()) {
            //埋点-跳转加入登录页
            PageTracker.getInstance().joinPage("player", "subscribe");
            //跳转登录
            LoginActivity.start(activity);
        } else if (!BaseSettingActivity.toggleCountdown(activity)) {
            ((AlbumSubscribeViewModel) activity.viewModel).
                    loadSubscribeStatus(activity.albumId);
        }
    }

}
