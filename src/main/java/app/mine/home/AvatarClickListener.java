/*
 * Opens the avatar list from the home page, with clicks arriving through ThrottledClickListener's
 * onThrottledClick.
 */
package app.mine.home;

import android.view.View;

import com.miroria.wearkid.ui.avatar.AvatarListActivity;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class AvatarClickListener extends ThrottledClickListener {

    public final MineHomePageActivity activity;

    public AvatarClickListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // The event is reported first, on every click that passes the throttle.
        AppUtils.sendRequestType4(50172);
        AvatarListActivity.start(activity);
    }
}
