/*
 * Requires a true VIP flag. False fails the stream with NoVipException, and true continues to
 * fetchDualPurchase for the album and track.
 */
package app.play.flow;

import com.miroria.wearkid.core.exception.NoVipException;

import io.reactivex.functions.Function;

public class VipGuardMapper implements Function {
    public final String albumId;
    public final String trackId;

    public VipGuardMapper(String albumId, String trackId) {
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object o) throws NoVipException {
        if (!(boolean) o) {
            throw new NoVipException();
        }
        return PlayViewModel.fetchDualPurchase(albumId, trackId);
    }
}
