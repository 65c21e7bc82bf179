/*
 * Declares Retrofit endpoints for QR-code login and payment, distributed union login state, device
 * merging and OAuth2 tokens. Form endpoints send @Field values as a URL-encoded body and GET
 * endpoints use query parameters; each call returns a Single with one parsed response.
 */
package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.CommandResponse;
import app.home.model.LoginState;
import app.home.model.QrVoiceResponse;
import app.home.model.TempTokenResponse;
import app.home.model.TokenResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    /**
     * user_info and device_info are marked encoded, so Retrofit writes them into the body
     * unchanged and the caller must URL-encode them first; Retrofit encodes the other fields
     * itself.
     */
    @FormUrlEncoded
    @POST("kidos-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrVoiceResponse> createQrcode(
            @Field(value = "user_info", encoded = true) String user_info,
            @Field(value = "device_info", encoded = true) String device_info,
            @Field("nonce") String nonce,
            @Field("is_login") boolean is_login,
            @Field("action") String action,
            @Field("activity_url") String activity_url,
            @Field("union_id") String union_id
    );

    /**
     * logout_type and is_main are primitives and are always sent, while any null String field is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("kidos-login-api/api/distributed_login_info/logout")
    Single<ApiResponse> logout(
            @Field("union_id") String union_id,
            @Field("logout_type") int logout_type,
            @Field("user_info") String user_info,
            @Field("is_main") boolean is_main,
            @Field("main_device_id") String main_device_id
    );

    /**
     * Reads the shared login state for a union id and main device, wrapped in
     * ApiResponse<LoginState>.
     */
    @GET("kidos-login-api/api/distributed_login_info/get_union_login_info")
    Single<ApiResponse<LoginState>> getUnionLoginInfo(
            @Query("union_id") String union_id,
            @Query("main_device_id") String main_device_id
    );


    /**
     * Posts a refresh token together with an integer domain and parses the reply as a
     * TokenResponse.
     */
    @FormUrlEncoded
    @POST("kidos-openapi-oauth2/oauth2/refresh_token")
    Single<TokenResponse> refreshToken(
            @Field("refresh_token") String refresh_token,
            @Field("domain") int domain);


    /**
     * Retrofit adds the fixed header skip-cache: true to every status poll for the given sid.
     */
    @Headers("skip-cache:true")
    @GET("kidos-login-api/api/login_pay_qrcode/get_qrcode_status")
    Single<CommandResponse> getQrcodeStatus(
            @Query("sid") String sid,
            @Query("ts") long ts);

    /**
     * Posts to the same create_qrcode endpoint as createQrcode, adding an encoded pay_info and an
     * is_vip flag and dropping activity_url.
     */
    @FormUrlEncoded
    @POST("kidos-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrVoiceResponse> createQrcodeWithPay(
            @Field(value = "user_info", encoded = true) String user_info,
            @Field(value = "device_info", encoded = true) String device_info,
            @Field(value = "pay_info", encoded = true) String pay_info,
            @Field("nonce") String nonce,
            @Field("is_login") boolean is_login,
            @Field("is_vip") boolean is_vip,
            @Field("action") String action,
            @Field("union_id") String union_id
    );

    /**
     * Posts to the same endpoint again with only the login fields, with no activity_url or payment
     * data.
     */
    @FormUrlEncoded
    @POST("kidos-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrVoiceResponse> createQrcodeSimple(
            @Field(value = "user_info", encoded = true) String user_info,
            @Field(value = "device_info", encoded = true) String device_info,
            @Field("nonce") String nonce,
            @Field("is_login") boolean is_login,
            @Field("action") String action,
            @Field("union_id") String union_id
    );

    @FormUrlEncoded
    @POST("kidos-login-api/api/device/merge_device")
    Single<ApiResponse> mergeDevice(
            @Field("union_id") String unionId,
            @Field("main_device_id") String mainDeviceId
    );

    /**
     * Only domain is sent in the form body.
     */
    @FormUrlEncoded
    @POST("kidos-openapi-oauth2/oauth2/secure_access_token")
    Single<TempTokenResponse> secureAccessToken(
            @Field("domain") int domain);

    /**
     * Sends the union_id, is_main and main_device_id values that logout also sends, plus
     * device_info and user_info, which here are not marked encoded.
     */
    @FormUrlEncoded
    @POST("kidos-login-api/api/distributed_login_info/upload_union_login_info")
    Single<ApiResponse> uploadUnionLoginInfo(
            @Field("union_id") String union_id,
            @Field("is_main") boolean is_main,
            @Field("device_info") String device_info,
            @Field("user_info") String user_info,
            @Field("main_device_id") String main_device_id
    );
}
