/*
 * A user's sign-in status and streak, with the linked album and its pay type.
 */
package app.wish.sign

data class WishSignInfo(
    val status: Int,
    val consecutive_days: Int,
    val latest_date: Long,
    val new_pay_type: Int,
    val img_url: String,
    val album_name: String,
    val album_id: Long,
    val user_id: Long,
    val id: Int,
)
