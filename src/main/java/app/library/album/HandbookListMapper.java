/*
 * Removes the ApiResponse envelope from the all-branch response and returns its data list as is,
 * so it can be the first source of the handbook zip.
 */
package app.library.album;

import app.home.model.ApiResponse;
import book.rank.BranchInfo;
import io.reactivex.functions.Function;

import java.util.List;

public class HandbookListMapper implements Function<ApiResponse<List<BranchInfo>>, List<BranchInfo>> {

    public HandbookListMapper(LibraryHandbookViewModel libraryHandbookViewModel) {
    }

    @Override
    public List<BranchInfo> apply(ApiResponse<List<BranchInfo>> order) {
        return order.getData();
    }
}
