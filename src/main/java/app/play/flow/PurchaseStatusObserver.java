/*
 * Records the album's purchase state on the activity and in the shared purchasedAlbums map, keyed
 * by album id. If a purchase check is waiting, it then lets the activity decide on the VIP
 * animation.
 */
package app.play.flow;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.log.Logger2;

public final class PurchaseStatusObserver implements Observer<Boolean> {

    public final BasePlayActivity activity;

    public PurchaseStatusObserver(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isPurchased) {
        activity.isPurchased = isPurchased;
        BasePlayActivity.purchasedAlbums
                .put(activity.albumInfo.getAlbum_id(), isPurchased);
        Logger2.info("PlayActivity", "observe PurchaseStatus",
                activity.isPurchased, activity.isPurchaseResultPending);
        // AlbumPlayObserver sets isPurchaseResultPending for paid and dual albums.
        if (activity.isPurchaseResultPending) {
            activity.checkAndShowVipAnimation();
        }
    }
}
