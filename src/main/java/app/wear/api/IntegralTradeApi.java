/*
 * Declares the Retrofit calls for exchanging points for goods: list items, check whether an item
 * can be traded, create a transaction, confirm it, page through past trades and fetch a notice.
 * Create returns NoteTradData. Confirm posts a trade number under the field integral_trade_no,
 * together with the same user and device fields.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.LoadMoreInfo;
import app.note.trade.GoodsItem;
import app.note.trade.NoteTradData;
import app.note.trade.NoteTradeRecordItem;
import app.note.trade.NoticeData;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root and drops any path in
 * the base URL. The user id is a String in the POST calls and a long in the GET calls.
 */
public interface IntegralTradeApi {

    /**
     * @param userId 用户id
     * @param deviceId uuid
     * @param itemId 物品id
     */
    @POST("/miroria-wear-trade/api/integral_trade/create_integral_transaction")
    @FormUrlEncoded
    Single<ApiResponse<NoteTradData>> createIntegralTransaction(
            @Field("user_id") String userId,
            @Field("item_id") long itemId,
            @Field("device_id") String deviceId
    );


    /**
     * @param userId 用户id
     * @param completeNo 兑换单号
     * @param deviceId uuid
     */
    @POST("/miroria-wear-trade/api/integral_trade/confirm_integral_transaction")
    @FormUrlEncoded
    Single<ApiResponse<Object>> confirmIntegralTransaction(
            @Field("user_id") String userId,
            @Field("integral_trade_no") String completeNo,
            @Field("device_id") String deviceId
    );

    /**
     * @param itemId 物品id
     * @param userId 用户id
     */
    @GET("/miroria-wear-trade/api/integral_trade/check_can_trade")
    Single<ApiResponse<Object>> checkCanTrade(
            @Query("item_id") long itemId,
            @Query("user_id") long userId
    );

    /**
     * @param page 分页
     * @param count 一页多少个
     * @param user_id 用户id
     */
    @GET("/miroria-wear-trade/api/integral_trade/get_transaction_record_list/v2")
    Single<ApiResponse<LoadMoreInfo<NoteTradeRecordItem>>> getTransactionRecordList(
            @Query("page") int page, @Query("count") int count,
            @Query("user_id") long user_id
    );

    /**
     * @param user_id 用户id
     * @param version 版本
     */
    @GET("/miroria-wear-trade/api/integral_trade/get_item_list")
    Single<ApiResponse<List<GoodsItem>>> getItemList(
            @Query("user_id") long user_id,
            @Query("interface_version") int version
    );

    /**
     *
     * @return 公告
     */
    @Headers("cache-age:3600")
    @GET("/miroria-wear-trade/api/integral_trade/get_notice")
    Single<ApiResponse<NoticeData>> getNotice();
}
