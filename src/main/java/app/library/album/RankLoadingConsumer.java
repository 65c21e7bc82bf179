package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import g.a.w.e_2;

public class RankLoadingConsumer implements e_2 {

    public final LibraryAlbumViewModel viewModel;

    public RankLoadingConsumer(LibraryAlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object disposable) {
        // The argument is ignored; each call just reports loading.
        viewModel.albumPreviewLiveData.i(Resource.loading());
    }
}
