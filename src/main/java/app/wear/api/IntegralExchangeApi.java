/*
 * Declares Retrofit calls for spending integral. They read the exchange rule, check and exchange
 * emoji, exchange integral for a track or for experience, and check the track exchange status. The
 * exchange calls are form POSTs that return the raw ApiResponse, so only the envelope is typed,
 * while the checks are GETs with typed payloads.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.ExchangeTrackStatus;
import app.home.model.IntegralRules;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * User ids in this interface are primitive longs, so each is always sent. The rule call instead
 * takes its two header values, cache-age and remove_cache, as Strings, and a null argument leaves
 * that header off.
 */
public interface IntegralExchangeApi {

    /**
     *   获取兑换的规则
     */
    @GET("miroria-smart-wear/api/exchange/get_rule/1")
    Single<ApiResponse<IntegralRules>> getExchangeRule(@Header("cache-age") String cacheAge,
                                                    @Header("remove_cache") String remove_cache);


    /********************************************** EMOJI  ***************************************************/
    @GET("miroria-smart-wear-barrage/emoji/v1/get_exchange_count")
    Single<ApiResponse<Integer>> getEmojiExchangeCount(@Query("user_id") long userId);

    /**
     * Posts the user and emoji ids as form fields; getEmojiExchangeCount above returns an Integer
     * payload for the same user.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear-barrage/emoji/v1/exchange")
    Single<ApiResponse> exchangeEmoji(@Field("user_id") long userId,
                                   @Field("emoji_id") long emojiId);

    /********************************************* 兑换声音  ***************************************************/
    /**
     * 积分兑换[声音]
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/exchange/integral_to_track")
    Single<ApiResponse> exchangeIntegralToTrack(@Field("user_id") long user_id,
                                             @Field("track_id") long track_id);

    /********************************************* 兑换经验值  ***************************************************/
    /**
     * 积分兑换[经验]
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/exchange/integral_to_exp")
    Single<ApiResponse> exchangeIntegralToExp(@Field("user_id") long user_id);

    /********************************************* 兑换检测  ***************************************************/
    @GET("miroria-smart-wear/api/exchange/check_status_for_exchange_track")
    Single<ApiResponse<ExchangeTrackStatus>> checkExchangeTrackStatus(@Query("user_id") long user_id);
}
