package app.home.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

/**
 * The type Album error consumer.
 */
public class AlbumErrorConsumer implements Consumer {

    /**
     * The View model.
     */
    public final AlbumViewModel viewModel;

    /**
     * Instantiates a new Album error consumer.
     *
     * @param albumViewModel the album view model
     */
    public AlbumErrorConsumer(AlbumViewModel albumViewModel) {
        viewModel = albumViewModel;
    }

    @Override
    public void accept(Object e) throws Exception {
        TimestampViewModel.logThrowable((Throwable) e);
        viewModel.albumResult.postValue(Resource.error(""));
    }
}
