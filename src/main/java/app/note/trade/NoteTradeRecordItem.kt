/*
 * One trade record row, linking a user and trade number to an item, its link target, equity
 * duration and expiry, total and actual amounts, status and creation time.
 */
package app.note.trade

data class NoteTradeRecordItem(
    val id: Int,
    val user_id: Long,
    val integral_trade_no: String,
    val item_category_id: Int,
    val item_id: Int,
    val item_name: String,
    val item_short_name: String,
    val item_spu_id: Long,
    val link_type: Int,
    val link_value: String,
    val link_name: String,
    val equity_duration: Int,
    val equity_expire_time: Long,
    val total_amount: Int,
    val actual_amount: Int,
    val create_date: Long,
    val item_img_url: String,
    val status: Int
)
