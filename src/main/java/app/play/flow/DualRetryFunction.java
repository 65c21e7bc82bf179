/*
 * Ignores the incoming flag and replaces it with the dual purchase request for the stored album
 * and audio ids, via PlayViewModel.fetchDualPurchase.
 */
package app.play.flow;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class DualRetryFunction implements Function<Boolean, SingleSource<String>> {

    public final String albumId;
    public final String audioId;

    public DualRetryFunction(String albumId, String audioId) {
        this.albumId = albumId;
        this.audioId = audioId;
    }

    @Override
    public SingleSource<String> apply(Boolean signal) {
        return PlayViewModel.fetchDualPurchase(albumId, audioId);
    }
}
