/*
 * Unwraps a rank-list response and copies the rank list's total page count into
 * LibraryAlbumViewModel.totalPages before passing the data on; a null data body throws and fails
 * the stream.
 */
package app.library.album;

import app.home.model.ApiResponse;
import book.rank.BookRankResult;
import io.reactivex.functions.Function;

public class RankTotalPageMapper implements Function<ApiResponse<BookRankResult>, BookRankResult> {

    public final LibraryAlbumViewModel viewModel;

    public RankTotalPageMapper(LibraryAlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public BookRankResult apply(ApiResponse<BookRankResult> response) {
        viewModel.totalPages = response.getData().getRankList().getTotalPage();
        return response.getData();
    }
}
