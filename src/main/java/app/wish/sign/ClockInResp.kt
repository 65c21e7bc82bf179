/*
 * Clock-in result: an award flag with its text and image, plus a status matched against the
 * companion constants.
 */
package app.wish.sign

data class ClockInResp(
    val award_received_status: Boolean,
    val award_received_text: String,
    val status: Int, //1.打卡成功 2:已经存在
    val award_received_img_url: String
) {
    companion object {
        // 打卡成功
        const val CLOCK_IN_SUCCESS = 1

        // 已经打卡过了
        const val CLOCK_IN_ALREADY = 2
    }
}
