/*
 * Wraps one page of album ranking results: a list of AlbumRankItem plus current_page, total_count
 * and total_page counters, each bound by Gson annotations.
 */
package album.rank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumRankPage {
    @SerializedName("current_page")
    public int currentPage;

    /**
     * Stays null when the JSON has no list key, so callers should check it before iterating.
     */
    public List<AlbumRankItem> list;

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("total_page")
    public int totalPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<AlbumRankItem> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
