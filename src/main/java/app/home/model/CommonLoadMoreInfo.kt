/*
 * Gson-mapped generic page of results: the items of one page plus paging counters; maxTotalCount
 * is nullable because the JSON may omit it.
 */
package app.home.model

import com.google.gson.annotations.SerializedName

data class CommonLoadMoreInfo<T>(
    @SerializedName("list") val list: List<T>,
    @SerializedName("total_page") val totalPage: Int,
    @SerializedName("total_count") val totalCount: Long,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("max_total_count") val maxTotalCount: Long?
)
