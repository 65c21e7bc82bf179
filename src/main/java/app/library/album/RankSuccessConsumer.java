/*
 * Success handler for the rank request: casts the value to BookRankResult and posts it as a
 * success Resource to albumPreviewLiveData; a value of any other type throws ClassCastException.
 */
package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import book.rank.BookRankResult;
import io.reactivex.functions.Consumer;

public class RankSuccessConsumer implements Consumer {

    public final LibraryAlbumViewModel viewModel;

    public RankSuccessConsumer(LibraryAlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) {
        BookRankResult albumDetail = (BookRankResult) object;
        viewModel.albumPreviewLiveData.postValue(Resource.success(albumDetail));
    }
}
