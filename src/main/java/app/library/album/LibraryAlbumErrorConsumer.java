/*
 * Handles a failed album request by logging the throwable and then setting an error Resource with
 * an empty message on albumsLiveData, so the list screen can leave its loading state.
 */
package app.library.album;

import app.resources2.TimestampViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class LibraryAlbumErrorConsumer implements Consumer<Throwable> {

    public final LibraryAlbumListViewModel viewModel;

    public LibraryAlbumErrorConsumer(LibraryAlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        viewModel.albumsLiveData.setValue(Resource.error(""));
    }
}
