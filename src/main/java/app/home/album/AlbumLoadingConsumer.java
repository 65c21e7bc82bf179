package app.home.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class AlbumLoadingConsumer implements Consumer {

    /**
     * The View model.
     */
    public final AlbumViewModel viewModel;

    /**
     * Instantiates a new Album loading consumer.
     *
     * @param albumViewModel the album view model
     */
    public AlbumLoadingConsumer(AlbumViewModel albumViewModel) {
        viewModel = albumViewModel;
    }

    @Override
    public void accept(Object disposable) throws Exception {
        viewModel.albumResult.postValue(Resource.loading());
    }
}
