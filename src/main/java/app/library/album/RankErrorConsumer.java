/*
 * Error handler for the rank request: logs the throwable and posts an error Resource to the album
 * view model's albumPreviewLiveData, the same LiveData that the loading and success consumers
 * write.
 */
package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;
import io.reactivex.functions.Consumer;

public class RankErrorConsumer implements Consumer {

    public final LibraryAlbumViewModel viewModel;

    public RankErrorConsumer(LibraryAlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        TimestampViewModel.logThrowable((Throwable) throwable);
        viewModel.albumPreviewLiveData.postValue(Resource.error(""));
    }
}
