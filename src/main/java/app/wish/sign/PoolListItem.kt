/*
 * One pool album entry; its helpers classify the pay type.
 */
package app.wish.sign

data class PoolListItem(
    val new_pay_type: Int,//0、免费，2收费
    val img_url: String,
    val album_name: String,
    val album_id: Long,
    val level_id: Int,
    val remain_free_time: Long,//剩余免费时间
    val wish_status: Int
) {

    fun isTypeFree() = new_pay_type == 0
    fun isTypePaid() = new_pay_type == 2
    /**
     * Types 1 and 3 both mean VIP; a type outside 0 to 3 matches none of the three helpers.
     */
    fun isShowVip() = new_pay_type == 1 || new_pay_type == 3
}
