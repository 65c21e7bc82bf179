/*
 * One page of FriendSuggestion entries plus its paging counters; Gson maps the snake_case keys
 * onto the annotated fields and reads the unannotated list from a key named list.
 */
package app.gift.trade;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendPage {
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("current_page")
    public int currentPage;
    @SerializedName("total_page")
    public int totalPage;
    public List<FriendSuggestion> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<FriendSuggestion> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
