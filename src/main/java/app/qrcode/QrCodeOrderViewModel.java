/*
 * Produces a QR code bitmap from a source string and publishes it to the inherited resultLiveData,
 * using one of three paths. An inline base64 PNG is decoded at once. An image URL is downloaded
 * through QrCodeBitmapMapper. Any other value is sent to the login API to create a QR code, and
 * the result is decoded by QrCodeResultMapper and traced. Rx subscriptions are added to the
 * inherited disposables.
 */
package app.qrcode;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.home.model.QrVoiceResponse;
import app.wear.api.LoginApi;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class QrCodeOrderViewModel extends BaseQrCodeViewModel {

    public QrCodeOrderViewModel(Application application) {
        super(application);
    }

    /**
     * sourceCode must be non-null, because startsWith is called on it first. orderTrack may be
     * null and only affects the server path.
     */
    public void requestQrCode(String sourceCode, OrderTrack orderTrack) {
        // A data URI is decoded synchronously on the calling thread, and the result is posted
        // without any network work.
        if (sourceCode.startsWith("data:image/png;base64")) {
            QrVoiceResponse.QrVoiceData data = new QrVoiceResponse.QrVoiceData();
            data.setBitmap(AppUtils.decodeBase64Bitmap(sourceCode));
            resultLiveData.postValue(Resource.success(data));
            return;
        }

        // An image URL is fetched inside the Single, so the blocking download in
        // QrCodeBitmapMapper runs wherever applyDefaultOptions schedules it.
        if (AppUtils.isImageUrl(sourceCode)) {
            Single observable = Single.just(sourceCode);
            observable = observable.map(new QrCodeBitmapMapper(QrCodeOrderViewModel.this));
            Disposable disposable = AppUtils.applyDefaultOptions(observable)
                    .subscribe(new QrCodeSuccessConsumer(this), new QrCodeErrorConsumer(this));
            disposables.add(disposable);
            return;
        }

        // A new random ten-character id is generated for each server request.
        String requestId = AppUtils.randomAlphaNumeric(10);

        String trackUrl;
        // Without an order track, the login parameter string is sent in place of a tracking URL.
        // Both variants include the formatted last login time.
        if (orderTrack == null) {
            trackUrl = UserSession.buildLoginParams(UserSession.getInstance().formatLastLoginTime(), null, false);
        } else {
            trackUrl = AppUtils.buildTrackUrl(UserSession.getInstance().formatLastLoginTime(), orderTrack);
        }

        // Sends the token, tracking string, request id, login state, the fixed "activity" value,
        // the source code itself and the device id.
        Single request = ApiClientFactory.createService(LoginApi.class)
        .createQrcode(UserSession.toTokenJson(UserSession.getInstance().getUserInfo()), trackUrl, requestId, UserSession.getInstance().isLogin(), "activity", sourceCode, AppUtils.getDeviceId());
        // The mapper decodes the QR image and stores the session id before either trace consumer
        // runs.
        Disposable disposable = AppUtils.applyDefaultOptions(request
                .map(new QrCodeResultMapper(this)))
                .subscribe(new QrCodeSuccessTraceConsumer(this), new QrCodeErrorTraceConsumer(this));
        disposables.add(disposable);
    }
}
