/*
 * Gson-mapped page of gift records with the same paging fields as CommonLoadMoreInfo, but with a
 * mutable GiftRecordInfo list and a non-null maxTotalCount.
 */
package app.home.model.record

import com.google.gson.annotations.SerializedName

data class GiftRecord(
    //列表
    @SerializedName("list") val list: MutableList<GiftRecordInfo>,
    //总页数
    @SerializedName("total_page") val totalPage: Int,
    //总条数
    @SerializedName("total_count") val totalCount: Long,
    //当前页数
    @SerializedName("current_page") val currentPage: Int,

    @SerializedName("max_total_count") val maxTotalCount: Long
)
