/*
 * Ignores the incoming flag and returns PlayViewModel.fetchDualPurchase for the stored album and
 * audio ids; checkPurchase uses it as its last step.
 */
package app.play.flow;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class VipRetryFunction implements Function<Boolean, SingleSource> {

    public final String albumId;
    public final String audioId;

    public VipRetryFunction(String albumId, String audioId) {
        this.albumId = albumId;
        this.audioId = audioId;
    }

    @Override
    public SingleSource apply(Boolean aBoolean) {
        return PlayViewModel.fetchDualPurchase(albumId, audioId);
    }
}
