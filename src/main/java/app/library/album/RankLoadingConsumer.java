/*
 * Subscription hook for the rank request: ignores the value it receives and posts a loading
 * Resource to the album view model's albumPreviewLiveData.
 */
package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class RankLoadingConsumer implements Consumer {

    public final LibraryAlbumViewModel viewModel;

    public RankLoadingConsumer(LibraryAlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object disposable) {
        viewModel.albumPreviewLiveData.postValue(Resource.loading());
    }
}
