/*
 * Receiver callback that copies a new skin card count and chance into the activity's current skin
 * card. Nothing is updated while the activity has no card yet.
 */
package app.skin.dialog;

import com.miroria.wearkid.receiver.SkinCardChangeReceiver;
import com.miroria.wearkid.ui.skin.SkinSelectActivity;

import app.skin.y1.SkinCard;

/**
 * 皮肤卡刷新回调
 **/

public class SkinCardCountListener implements SkinCardChangeReceiver.OnSkinCardChangeListener {

    public final SkinSelectActivity activity;

    public SkinCardCountListener(SkinSelectActivity atv) {
        activity = atv;
    }

    @Override
    public void onSkinCardChanged(int count, int chance) {
        SkinCard card = activity.skinCard;
        if (card != null) {
            card.setSkinCardCount(count);
            card.setChance(chance);
        }
    }
}
