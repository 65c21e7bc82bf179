/*
 * Takes the (total count, album list) pair built by a page mapper and sets it as a success
 * Resource on albumsLiveData; setValue must be called on the main thread.
 */
package app.library.album;

import androidx.core.util.Pair;

import book.rank.AlbumBrief;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LibraryAlbumSuccessConsumer implements Consumer<Pair<Integer, List<AlbumBrief>>> {

    public final LibraryAlbumListViewModel viewModel;

    public LibraryAlbumSuccessConsumer(LibraryAlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Pair<Integer, List<AlbumBrief>> pair) {
        viewModel.albumsLiveData.setValue(Resource.success(pair));
    }
}
