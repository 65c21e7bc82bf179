/*
 * Throttled click handler that reports event 60066 and then opens the like list screen from the
 * home page.
 */
package app.mine.home;

import android.view.View;

import com.miroria.wearkid.ui.friend.LikeListActivity;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class LikeListClickListener extends ThrottledClickListener {

    public final MineHomePageActivity activity;

    public LikeListClickListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Reporting comes first, on every click that passes the throttle.
        AppUtils.sendRequestType4(60066);
        LikeListActivity.launch(activity);
    }
}
