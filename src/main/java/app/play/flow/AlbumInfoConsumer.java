package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class AlbumInfoConsumer implements g.a.w.e_2<AlbumInfo> {
    public final AlbumPlayViewModel viewModel;

    public AlbumInfoConsumer(AlbumPlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AlbumInfo albumInfo) {
        // A null album is published as an error with an empty message, so observers always receive
        // a final state.
        if (albumInfo != null) {
            viewModel.albumLiveData.i(Resource.success(albumInfo));
        } else {
            viewModel.albumLiveData.i(Resource.error(""));
        }
    }
}
