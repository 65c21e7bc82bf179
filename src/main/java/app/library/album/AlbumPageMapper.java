/*
 * Does the same job as the branch-page mapper, but for AlbumPage responses: it pulls the total
 * count and album list into a pair and stores the total page count on the view model as threshold.
 */
package app.library.album;

import androidx.core.util.Pair;

import app.home.model.ApiResponse;
import book.rank.AlbumBrief;
import book.rank.AlbumPage;
import io.reactivex.functions.Function;

import java.util.List;

public class AlbumPageMapper implements Function<ApiResponse<AlbumPage>, Pair<Integer, List<AlbumBrief>>> {

    public final LibraryAlbumListViewModel viewModel;

    public AlbumPageMapper(LibraryAlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Pair<Integer, List<AlbumBrief>> apply(ApiResponse<AlbumPage> branchPageApiResponse) {
        AlbumPage albumPage = branchPageApiResponse.getData();
        // Whatever the parameter name says, the input is an album page; a null data body throws
        // here and fails the stream.
        viewModel.threshold = albumPage.getTotalPage();
        return new Pair<Integer, List<AlbumBrief>>(albumPage.getTotalCount(), albumPage.getList());
    }
}
