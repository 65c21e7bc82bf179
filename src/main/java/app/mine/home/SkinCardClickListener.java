/*
 * Opens skin selection with the activity's skin card model, after checking that the model is
 * loaded and holds at least one card.
 */
package app.mine.home;

import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.ui.mine.MineHomePageActivity;
import com.miroria.wearkid.ui.skin.SkinSelectActivity;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

public class SkinCardClickListener extends ThrottledClickListener {

    public final MineHomePageActivity activity;

    public SkinCardClickListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Until SkinCardObserver has stored a model, clicks only log.
        if (activity.listModel == null) {
            Logger2.debug("MineHomePageActivity", "mSkinCard is null");
            return;
        }

        AppUtils.sendRequestType4(50173);

        // The click event is reported even when the user has no cards. Only the navigation is
        // blocked, and a short toast is shown instead.
        if (activity.listModel.getSkinCardCount() < 1) {
            ToastUtils.showToast("你还没有体验卡哦", Toast.LENGTH_SHORT);
            return;
        }

        SkinSelectActivity.startWithSkinCard(
                activity,
                activity.listModel);
    }
}
