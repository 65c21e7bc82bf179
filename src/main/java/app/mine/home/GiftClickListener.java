/*
 * Click handler that gives skin experience cards as a gift. It needs the skin card model that
 * SkinCardObserver stores on the activity, and passes the held card count to
 * GiftSelectNumActivity.
 */
package app.mine.home;

import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.ui.friend.GiftSelectNumActivity;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

public class GiftClickListener extends ThrottledClickListener {

    public final MineHomePageActivity activity;

    public GiftClickListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // listModel stays null until skin data arrives, so clicks before that only log and do
        // nothing.
        if (activity.listModel == null) {
            Logger2.debug("MineHomePageActivity", "mSkinCard is null");
            return;
        }

        AppUtils.sendRequestType4(56762);

        // With zero cards the event has already been reported, but the screen is not opened and a
        // short toast is shown instead.
        if (activity.listModel.getSkinCardCount() < 1) {
            ToastUtils.showToast("你还没有体验卡哦", Toast.LENGTH_SHORT);
            return;
        }

        GiftSelectNumActivity.launch(
                activity,
                activity.listModel.getSkinCardCount());
    }
}
