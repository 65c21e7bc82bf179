/*
 * Decides from a union-login lookup whether the device is already logged in or still needs a login
 * QR code. If the response holds a user with an access token and baby info, it merges that user
 * into UserSession and ends the chain with a UserLoginException. Otherwise it stores a new nonce
 * and requests a QR code. That response then passes through LoginResultFunction to take its result
 * payload, and through QrCodeBitmapFunction to decode the image and record the session id.
 */
package app.login;

import android.text.TextUtils;

import com.miroria.wearkid.core.exception.UserLoginException;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LoginApi;
import app.home.model.ApiResponse;
import app.home.model.LoginState;
import app.home.model.QrVoiceResponse.QrVoiceData;
import app.log.Logger2;
import app.util2.SpUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class LoginCheckFunction implements Function<ApiResponse<LoginState>, Single<QrVoiceData>> {

    public final QrCodeLoginViewModel viewModel;
    public final OrderTrack track;

    public LoginCheckFunction(QrCodeLoginViewModel viewModel, OrderTrack track) {
        this.viewModel = viewModel;
        this.track = track;
    }

    @Override
    public Single<QrVoiceData> apply(final ApiResponse<LoginState> response) {
        final LoginState userInfoBean = response.getData();
        // All four checks must pass. Null data, a missing user, an empty token or missing baby
        // info all lead to the QR request instead.
        if (userInfoBean != null && userInfoBean.getUser_info() != null
                && !TextUtils.isEmpty(userInfoBean.getUser_info().getAccess_token())
                && userInfoBean.getUser_info().getBaby_info() != null) {
            Logger2.info("LoginViewModel", "on QRCode page login");
            UserSession.getInstance().mergeLoginUser(LoginState.transToMQUserInfo(userInfoBean));
            // The exception works as a signal rather than a failure: the subscriber's error path
            // tells it apart and reports the already-logged-in case.
            return Single.error(new UserLoginException());
        } else {
            // not logged in yet: store a fresh nonce and request a login QR code
            String nonce = AppUtils.randomString(10);
            // The nonce is saved with apply() before the request is built, so the stored value
            // matches the one sent.
            SpUtils.getDefault().mPrefs.edit().putString("nonce", nonce).apply();
            return ApiClientFactory.createService(LoginApi.class)
                    .createQrcodeSimple(UserSession.toTokenJson(UserSession.getInstance().getUserInfo()),
                            AppUtils.buildTrackInfo(UserSession.getInstance().formatLastLoginTime(), this.track),
                            nonce, false, "login", AppUtils.getUnionId())
                    .map(new LoginResultFunction(this.viewModel))
                    .map(new QrCodeBitmapFunction(this.viewModel));
        }
    }
}
