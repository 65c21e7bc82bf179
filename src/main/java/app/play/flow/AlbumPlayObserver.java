/*
 * When the play request reports success, starts playback and asks the view model to check
 * limited-free status for paid or dual albums. It then subscribes to the user's VIP status, so
 * PurchaseDataObserver can store that status on the activity.
 */
package app.play.flow;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.business.UserSession;

public final class AlbumPlayObserver implements Observer<Resource<Boolean>> {

    public final BasePlayActivity activity;

    public AlbumPlayObserver(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        Boolean success = resource.data;
        // A null or false result does nothing, so playback starts only on an explicit true.
        if (success != null && success) {
            activity.player.play();
            BasePlayActivity current = activity;
            // Paid and dual albums need their purchase state checked
            if (current.albumInfo.isTypePaid()
                    || current.albumInfo.isTypeDual()) {
                current.isPurchaseResultPending = true;
                ((AlbumPlayViewModel) current.viewModel)
                        .checkLimitFree(current.albumInfo);
            }
            UserSession.getInstance().loadVipStatus()
                    .observe(activity, new PurchaseDataObserver(this));
        }
    }
}
