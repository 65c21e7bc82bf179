/*
 * Maps a PlayInfo to a play path. A track that is paid and not free goes through fetchDualPurchase
 * for the album and track, and any other track yields its play path directly as a Single.
 */
package app.play.flow;

import app.home.model.PlayInfo;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public class PlayPathMapper implements Function {
    public final String albumId;
    public final String trackId;

    public PlayPathMapper(String albumId, String trackId) {
        this.albumId = albumId;
        this.trackId = trackId;
    }

    @Override
    public Object apply(Object o) {
        PlayInfo info = (PlayInfo) o;
        if (!info.getIsFree() && info.getIsPaid()) {
            return PlayViewModel.fetchDualPurchase(albumId, trackId);
        }
        return Single.just(info.getPlay_path());
    }
}
