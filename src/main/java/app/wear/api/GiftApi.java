package app.wear.api;

import app.home.model.record.GiftRecord;
import app.home.model.trade.GiftTradData;
import app.home.model.ApiResponse;
import app.theme.z1.LevelProgress;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sending a gift takes two POSTs. createGiftTransaction returns GiftTradData.
 * confirmGiftTransaction then identifies the trade by gift_trade_no and repeats gift_category_id.
 * uid is a String in these calls. In the record list, columns/rows size the album covers and
 * gift_img_columns/gift_img_rows size the gift images; the two pairs are independent. page is a
 * long here.
 */
public interface GiftApi {

    /**
     * 创建交易
     *
     * @param uid               用户ID
     * @param albumId           送礼的专辑ID
     * @param receiverId        接收者ID
     * @param giftCategoryId    礼物ID
     * @param quantity          礼物的数量
     * @return 交易数据
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/gift/create_transaction")
    Single<ApiResponse<GiftTradData>> createGiftTransaction(
            @Field("user_id") String uid,
            @Field("album_id") long albumId,
            @Field("receiver_id") long receiverId,
            @Field("gift_category_id") int giftCategoryId,
            @Field("quantity") int quantity
    );

    /**
     * 确认交易
     *
     * @param uid               用户ID
     * @param giftCategoryId    礼物ID
     * @param giftTradeNo       交易编号
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/gift/confirm_transaction")
    Single<ApiResponse<LevelProgress>> confirmGiftTransaction(
            @Field("user_id") String uid,
            @Field("gift_category_id") int giftCategoryId,
            @Field("gift_trade_no") String giftTradeNo
    );

    /**
     * 获取收礼列表
     *
     * @param page              第几页
     * @param uid               用户id
     * @param count             一页总数量
     * @param columns           封面列数
     * @param rows              封面行数
     * @param giftImgColumns    礼物图片列数
     * @param giftImgRows       礼物图片行数
     * @return 礼物记录
     */
    @GET("miroria-smart-wear/api/gift/get_received_record_list")
    Single<ApiResponse<GiftRecord>> getReceivedGiftRecords(
            @Query("page") long page,
            @Query("user_id") long uid,
            @Query("count") int count,
            @Query("columns") int columns,
            @Query("rows") int rows,
            @Query("gift_img_columns") int giftImgColumns,
            @Query("gift_img_rows") int giftImgRows
    );

}
