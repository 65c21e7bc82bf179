/*
 * A page of items with paging counters, mapped by Gson from snake_case keys. The values are taken
 * as sent, and nothing here checks currentPage against totalPage.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页数据
 */
public class LoadMoreInfo<T> {

    /**
     * null when the response has no list key.
     */
    @SerializedName("list")
    public List<T> list;
    @SerializedName("total_page")
    public int totalPage;
    @SerializedName("total_count")
    public long totalCount;
    @SerializedName("current_page")
    public int currentPage;
    /**
     * A boxed Long, unlike the other counters, so it stays null when the key is missing and a
     * caller must check it before unboxing.
     */
    @SerializedName("max_total_count")
    public Long maxTotalCount;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Long getMaxTotalCount() {
        return maxTotalCount;
    }
}
