/*
 * Posts an album lookup result to the view model's albumLiveData: a success Resource wrapping the
 * AlbumInfo, or an error Resource with an empty message when the album is null.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.functions.Consumer;

public class AlbumInfoConsumer implements Consumer<AlbumInfo> {
    public final AlbumPlayViewModel viewModel;

    public AlbumInfoConsumer(AlbumPlayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(AlbumInfo albumInfo) {
        if (albumInfo != null) {
            viewModel.albumLiveData.postValue(Resource.success(albumInfo));
        } else {
            viewModel.albumLiveData.postValue(Resource.error(""));
        }
    }
}
