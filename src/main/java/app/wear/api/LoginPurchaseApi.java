/*
 * Declares Retrofit calls for the QR code login and payment flow and for purchase lookups:
 * creating a login or pay QR code, querying purchase status for an album with or without a track,
 * and paging purchased albums. The two status methods hit the same endpoint;
 * queryUserPurchaseStatus just omits track_id. None of these calls use the ApiResponse envelope.
 */
package app.wear.api;

import app.home.model.LimitFreeFlag;
import app.home.model.PurchaseRecordPage;
import app.home.model.QrVoiceResponse;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * Album ids are Strings in the status calls, while user ids are primitive longs, so a zero user id
 * is still sent as 0.
 */
public interface LoginPurchaseApi {


    /**
     * user_info, device_info and pay_info are marked encoded, so Retrofit sends them as given
     * without URL-encoding them again. Callers must pass values that are already form-encoded, or
     * characters like & and = would split the field. nonce, action and union_id are encoded as
     * usual.
     */
    @FormUrlEncoded
    @POST("miroria-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrVoiceResponse> createLoginQrcode(@Field(value = "user_info", encoded = true) String userInfo,
                                           @Field(value = "device_info", encoded = true) String deviceInfo,
                                           @Field(value = "pay_info", encoded = true) String payInfo,
                                           @Field("nonce") String nonce,
                                           @Field("is_login") boolean isLogin,
                                           @Field("action") String action,
                                           @Field("union_id") String unionId);


    //---------------------------------------------------设备端查询支付最终状态
    @GET("miroria-openapi-xxm/ops/query_purchase_status")
    Single<List<LimitFreeFlag>> queryPurchaseStatus(@Query("album_id") String albumId,
                                                 @Query("access_token") String accessToken,
                                                 @Query("uid") long userId,
                                                 @Query("track_id") long trackId);

    //---------------------------------------------------设备端查询支付最终状态
    @GET("miroria-openapi-xxm/ops/query_purchase_status")
    Single<List<LimitFreeFlag>> queryUserPurchaseStatus(@Query("album_id") String albumId,
                                                     @Query("access_token") String accessToken,
                                                     @Query("uid") long userId);

    //---------------------------------------------------获取已购专辑的数据
    @GET("miroria-openapi-xxm/albums/get_album_purchase")
    Single<PurchaseRecordPage> getAlbumPurchase(@Query("page") int page,
                                             @Query("count") int count,
                                             @Query("sort") String sort,
                                             @Query("user_id") long userId);

}
