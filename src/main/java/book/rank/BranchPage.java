/*
 * Holds one page of branch results whose items are AlbumBrief objects, together with current_page,
 * total_count and total_page counters bound by Gson.
 */
package book.rank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchPage {
    @SerializedName("current_page")
    public int currentPage;

    /**
     * Elements use the same AlbumBrief type as AlbumPage. The list stays null when the key is
     * absent.
     */
    public List<AlbumBrief> list;

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("total_page")
    public int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<AlbumBrief> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
