/*
 * Opens the share screen for the current album. A user who is not logged in is sent to login
 * instead, after the page tracker's joinPage is called with "player" and "share".
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.BaseShareActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ThrottledClickListener;
import page.track.PageTracker;

public class SharePlayClickListener extends ThrottledClickListener {

    public final BasePlayActivity activity;

    public SharePlayClickListener(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Sharing needs a logged-in user
        if (!UserSession.getInstance().isLogin()) {
            final PageTracker pageTracker = PageTracker.getInstance();
            // Returning here means no share request is sent and no share screen opens until the
            // user has logged in.
            pageTracker.joinPage("player", "share");
            LoginActivity.start(activity);
            return;
        }
        // Sent only on the logged-in path.
        AppUtils.sendRequestType4(33244);
        BaseShareActivity.startShareActivity(activity, activity.albumInfo);
    }
}
