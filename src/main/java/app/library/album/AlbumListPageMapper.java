/*
 * Turns one branch-page response into a (total count, album list) pair for the albumsLiveData
 * consumers, and stores the page's total page count on the shared view model as threshold.
 */
package app.library.album;

import androidx.core.util.Pair;

import app.home.model.ApiResponse;
import book.rank.AlbumBrief;
import book.rank.BranchPage;
import io.reactivex.functions.Function;

import java.util.List;

public class AlbumListPageMapper implements Function<ApiResponse<BranchPage>, Pair<Integer, List<AlbumBrief>>> {

    public final LibraryAlbumListViewModel viewModel;

    public AlbumListPageMapper(LibraryAlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Pair<Integer, List<AlbumBrief>> apply(ApiResponse<BranchPage> branchPageApiResponse) {
        BranchPage branchPage = branchPageApiResponse.getData();
        // threshold is written before the pair moves on downstream; if getData() returns null,
        // this line throws and the stream ends in an error.
        viewModel.threshold = branchPage.getTotalPage();
        return new Pair<Integer, List<AlbumBrief>>(branchPage.getTotalCount(), branchPage.getList());
    }
}
