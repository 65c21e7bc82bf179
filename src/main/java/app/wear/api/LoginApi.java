package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.CommandResponse;
import app.home.model.LoginState;
import app.home.model.QrVoiceResponse;
import app.home.model.TempTokenResponse;
import app.home.model.TokenResponse;

import g.a.n_2;

import p.l0.c_2;
import p.l0.e_2;
import p.l0.f_2;
import p.l0.j_2;
import p.l0.m_2;
import p.l0.r;

public interface LoginApi {
    /**
     * Three methods post to this same create_qrcode path; this one and createQrcodeSimple differ
     * only by activity_url.
     */
    @e_2
    @m_2("kidos-login-api/api/login_pay_qrcode/create_qrcode")
    n_2<QrVoiceResponse> createQrcode(
            @c_2(value = "user_info", encoded = true) String user_info,
            @c_2(value = "device_info", encoded = true) String device_info,
            @c_2("nonce") String nonce,
            @c_2("is_login") boolean is_login,
            @c_2("action") String action,
            @c_2("activity_url") String activity_url,
            @c_2("union_id") String union_id
    );

    /**
     * Here user_info carries no encoded = true, unlike the create_qrcode variants; keep the
     * marking in step with what callers pass.
     */
    @e_2
    @m_2("kidos-login-api/api/distributed_login_info/logout")
    n_2<ApiResponse> logout(
            @c_2("union_id") String union_id,
            @c_2("logout_type") int logout_type,
            @c_2("user_info") String user_info,
            @c_2("is_main") boolean is_main,
            @c_2("main_device_id") String main_device_id
    );

    @f_2("kidos-login-api/api/distributed_login_info/get_union_login_info")
    n_2<ApiResponse<LoginState>> getUnionLoginInfo(
            @r("union_id") String union_id,
            @r("main_device_id") String main_device_id
    );


    /**
     * refreshToken and secureAccessToken share the oauth2 prefix and an int domain field.
     */
    @e_2
    @m_2("kidos-openapi-oauth2/oauth2/refresh_token")
    n_2<TokenResponse> refreshToken(
            @c_2("refresh_token") String refresh_token,
            @c_2("domain") int domain);


    /**
     * The only method in these interfaces marked "skip-cache:true".
     */
    @j_2("skip-cache:true")
    @f_2("kidos-login-api/api/login_pay_qrcode/get_qrcode_status")
    n_2<CommandResponse> getQrcodeStatus(
            @r("sid") String sid,
            @r("ts") long ts);

    /**
     * Adds pay_info and is_vip and drops activity_url. user_info, device_info and pay_info are
     * marked encoded = true, and the other fields are not.
     */
    @e_2
    @m_2("kidos-login-api/api/login_pay_qrcode/create_qrcode")
    n_2<QrVoiceResponse> createQrcodeWithPay(
            @c_2(value = "user_info", encoded = true) String user_info,
            @c_2(value = "device_info", encoded = true) String device_info,
            @c_2(value = "pay_info", encoded = true) String pay_info,
            @c_2("nonce") String nonce,
            @c_2("is_login") boolean is_login,
            @c_2("is_vip") boolean is_vip,
            @c_2("action") String action,
            @c_2("union_id") String union_id
    );

    @e_2
    @m_2("kidos-login-api/api/login_pay_qrcode/create_qrcode")
    n_2<QrVoiceResponse> createQrcodeSimple(
            @c_2(value = "user_info", encoded = true) String user_info,
            @c_2(value = "device_info", encoded = true) String device_info,
            @c_2("nonce") String nonce,
            @c_2("is_login") boolean is_login,
            @c_2("action") String action,
            @c_2("union_id") String union_id
    );

    @e_2
    @m_2("kidos-login-api/api/device/merge_device")
    n_2<ApiResponse> mergeDevice(
            @c_2("union_id") String unionId,
            @c_2("main_device_id") String mainDeviceId
    );

    @e_2
    @m_2("kidos-openapi-oauth2/oauth2/secure_access_token")
    n_2<TempTokenResponse> secureAccessToken(
            @c_2("domain") int domain);

    /**
     * Same fields as logout minus logout_type, in a different order; every field is named, so the
     * order only matters to Java callers.
     */
    @e_2
    @m_2("kidos-login-api/api/distributed_login_info/upload_union_login_info")
    n_2<ApiResponse> uploadUnionLoginInfo(
            @c_2("union_id") String union_id,
            @c_2("is_main") boolean is_main,
            @c_2("device_info") String device_info,
            @c_2("user_info") String user_info,
            @c_2("main_device_id") String main_device_id
    );
}
