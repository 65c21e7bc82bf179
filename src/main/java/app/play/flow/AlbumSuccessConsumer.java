/*
 * Publishes a successfully loaded track list to the view model's albumLiveData as a success
 * resource; it is the success end of loadAlbumTracks.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

import app.home.model.Track;
import io.reactivex.functions.Consumer;

public final class AlbumSuccessConsumer implements Consumer<List<Track>> {

    public final PlayViewModel viewModel;

    public AlbumSuccessConsumer(PlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<Track> trackList) {
        viewModel.albumLiveData.postValue(Resource.success(trackList));
    }
}
