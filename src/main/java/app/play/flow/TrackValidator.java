/*
 * First step of loadAlbumTracks. A page with no tracks throws TrackUnusableException, which
 * TrackLoadErrorConsumer turns into the empty-album tip; any other page is converted into listen
 * records by AlbumTransformer.
 */
package app.play.flow;

import com.miroria.wearkid.core.exception.TrackUnusableException;

import java.util.List;

import app.album.model.AlbumTrackPage;
import app.album.model.AlbumTransformer;
import app.text.AppUtils;
import app.home.model.PageResult.ListenRecord;
import io.reactivex.functions.Function;

public final class TrackValidator implements Function<AlbumTrackPage, List<ListenRecord>> {

    public TrackValidator(PlayViewModel viewModel) {
    }

    @Override
    public List<ListenRecord> apply(AlbumTrackPage trackPage) throws TrackUnusableException {
        if (AppUtils.isNullOrEmpty(trackPage.getTracks())) {
            throw new TrackUnusableException();
        } else {
            return AlbumTransformer.transformTrackList(trackPage);
        }
    }
}
