/*
 * Stores the latest successfully loaded skin card on the activity, where SkinCardCountListener
 * later updates it in place. Failed results and null cards leave the previous card untouched.
 */
package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.skin.SkinSelectActivity;

import app.skin.y1.SkinCard;
import androidx.lifecycle.Observer;

/**
 * 皮肤卡数量变化
 **/

public class SkinInfoObserver implements Observer<Resource<SkinCard>> {

    public final SkinSelectActivity activity;

    public SkinInfoObserver(SkinSelectActivity a) {
        activity = a;
    }

    @Override
    public void onChanged(Resource<SkinCard> skinCardResource) {
        if (skinCardResource.status == Resource.Status.SUCCESS) {
            SkinCard card = skinCardResource.data;
            if (card != null) {
                activity.skinCard = card;
            }
        }
    }
}
