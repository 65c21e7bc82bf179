package app.home.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.album.model.AlbumDetail;
import app.album.model.AlbumTransformer;
import app.text.AppUtils;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The type Album list success consumer.
 */
public class AlbumListSuccessConsumer implements Consumer {

    /**
     * The View model.
     */
    public final AlbumViewModel viewModel;

    /**
     * Instantiates a new Album list success consumer.
     *
     * @param albumViewModel the album view model
     */
    public AlbumListSuccessConsumer(AlbumViewModel albumViewModel) {
        viewModel = albumViewModel;
    }

    @Override
    public void accept(Object result) throws Exception {
        List<AlbumDetail> data = (List<AlbumDetail>) result;
        if (AppUtils.isNullOrEmpty(data)) {
            viewModel.albumResult.postValue(Resource.error(""));
            return;
        }
        AlbumDetail albumDetail = data.get(0);
        viewModel.albumResult.postValue(Resource.success(AlbumTransformer.transformAlbumList(albumDetail)));
    }
}
