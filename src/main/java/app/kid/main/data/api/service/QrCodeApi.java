package app.kid.main.data.api.service;

import app.home.model.QrVoiceResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QrCodeApi {

    /**
     * 生成二维码，与 LoginApi.createQrcodeSimple 同一接口；action 区分用途（如 family_task）。
     */
    @FormUrlEncoded
    @POST("kidos-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrVoiceResponse> getQrCode(
            @Field(value = "user_info", encoded = true) String user_info,
            @Field(value = "device_info", encoded = true) String device_info,
            @Field("nonce") String nonce,
            @Field("is_login") boolean is_login,
            @Field("action") String action,
            @Field("union_id") String union_id
    );
}
