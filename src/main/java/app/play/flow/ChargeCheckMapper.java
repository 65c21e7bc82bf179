/*
 * An RxJava step that takes a boolean. False short-circuits to a Single of true, while true
 * fetches the purchase flag for the album and track and maps it through NotBoughtChecker, which
 * receives this mapper.
 */
package app.play.flow;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public class ChargeCheckMapper implements Function {
    public final String albumId;
    public final String trackId;

    public ChargeCheckMapper(String albumId, String trackId) {
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object o) {
        if (!(boolean) o) {
            return Single.just(Boolean.TRUE);
        }
        return PlayViewModel.fetchPurchaseFlag(albumId, trackId)
                .map(new NotBoughtChecker(this));
    }
}
