/*
 * Final step of the purchase-check chain in AlbumListViewModel.loadTracks: it fetches the
 * requested page through fetchTracks with the captured album, timestamp and page.
 */
package app.albumlist.loader;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.home.model.TrackList;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class AlbumPageLoadFunction implements Function<Boolean, Single<? extends TrackList>> {

    public final AlbumListViewModel viewModel;

    public final AlbumInfo info;
    public final long timestamp;
    public final int page;

    public AlbumPageLoadFunction(AlbumListViewModel viewModel, AlbumInfo info, long timestamp, int page) {
        this.viewModel = viewModel;
        this.info = info;
        this.timestamp = timestamp;
        this.page = page;
    }

    @Override
    public Single<? extends TrackList> apply(Boolean subscribed) throws Exception {
        return viewModel.fetchTracks(info, timestamp, page);
    }
}
