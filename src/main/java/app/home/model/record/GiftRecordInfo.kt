/*
 * Holds one gift record as Gson reads it from JSON, covering giver, receiver, gift, quantity,
 * timestamps and entitlement duration. Its members only classify the record by the newPayType
 * settlement code and add no other logic.
 */
package app.home.model.record

import com.google.gson.annotations.SerializedName

data class GiftRecordInfo(
    @SerializedName("gift_category_id") val giftCategoryId: Int,//礼物类型id
    @SerializedName("gift_trade_no") val giftTradeNo: String,//记录订单
    @SerializedName("gift_name") val giftName: String,//礼物名称
    @SerializedName("give_text") val giveText: String,//赠送语
    @SerializedName("receiver_id") val receiverId: Long,
    @SerializedName("user_id") val userId: Long,//用户id
    @SerializedName("user_logo_pic") val userLogoPic: String,//用户头像
    @SerializedName("user_name") val userName: String,//用户名
    @SerializedName("expired") val expired: Boolean?,
    @SerializedName("equity_expire_time") val equityExpireTime: Long,//权益过期时间
    @SerializedName("create_date") val createDate: Long,//创建时间
    @SerializedName("quantity") val quantity: Int,//数量
    @SerializedName("album_id") val albumId: Long?,
    @SerializedName("gift_img_url") val giftImgUrl: String,//礼物图片
    @SerializedName("equity_duration") val equityDuration: Int,//权益时长
    @SerializedName("new_pay_type") val newPayType: Int,//结算类型 1 VIP专享 2 付费 3 VIP 免费听 0 免费
    @SerializedName("id") val id: Int,//礼物id
    @SerializedName("avatar_frame_url") val avatarFrameUrl: String,//头像框
) {

    //是否免费
    fun isTypeFree(): Boolean {
        // Only code 0 counts as free: newPayType 0 gives true, while 1, 2 or 3 give false.
        return newPayType == 0
    }

    /**
     * Only code 2, the paid settlement type, returns true; the free and VIP codes all return
     * false.
     */
    fun isTypePaid(): Boolean {
        return newPayType == 2
    }

    /**
     * True for codes 1 and 3, the two VIP settlement types in the field comment; 0 and 2 give
     * false. It is recomputed on each read rather than stored.
     */
    val isShowVip: Boolean
        get() = newPayType == 1 || newPayType == 3
}
