/*
 * Reacts to skin card count broadcasts by updating the cached skin model and the footer count on
 * the home page. adCardExpId is stored as the model's chance.
 */
package app.mine.home;

import com.miroria.wearkid.receiver.SkinCardChangeReceiver;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.ui.binding.UserCenterBinding;

public class SkinCardChangeListener implements
        SkinCardChangeReceiver.OnSkinCardChangeListener {

    public final MineHomePageActivity activity;

    public SkinCardChangeListener(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkinCardChanged(int cardNum, int adCardExpId) {
        // -1 means the count is unknown, so reload everything
        if (cardNum == -1) {
            ((MineHomeViewModel) MineHomePageActivity.getViewModelOf(activity)).loadHomeData();
            return;
        }

        // The model update is skipped while skin data is not loaded, but the footer text is still
        // set, so a cardNum of 3 shows "3".
        if (activity.listModel != null) {
            activity.listModel.setSkinCardCount(cardNum);
            activity.listModel.setChance(adCardExpId);
        }

        ((UserCenterBinding) activity.binding).footerText.setText(String.valueOf(cardNum));
    }
}
