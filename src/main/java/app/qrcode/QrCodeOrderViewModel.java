package app.qrcode;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

import app.business.AppUtils;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.home.model.QrVoiceResponse;
import app.text.CommonUtils;
import app.wear.api.LoginApi;

public class QrCodeOrderViewModel extends BaseQrCodeViewModel {

    public QrCodeOrderViewModel(Application application) {
        super(application);
    }

    /**
     * sourceCode picks the path. An inline base64 PNG is decoded at once, an image URL is fetched,
     * and anything else goes to the login QR API. sourceCode must be non-null.
     */
    public void requestQrCode(String sourceCode, OrderTrack orderTrack) {
        // This is tested before the URL check, so an inline image never triggers a network
        // request.
        if (sourceCode.startsWith("data:image/png;base64")) {
            QrVoiceResponse.QrVoiceData data = new QrVoiceResponse.QrVoiceData();
            data.setBitmap(AppUtils.decodeBase64Bitmap(sourceCode));
            resultLiveData.i(Resource.success(data));
            return;
        }

        if (AppUtils.isImageUrl(sourceCode)) {
            g.a.n_2 observable = g.a.n_2.i(sourceCode);
            observable = observable.j(new QrCodeBitmapMapper(QrCodeOrderViewModel.this));
            g.a.u.b disposable = CommonUtils.applyDefaultOptions(observable)
                    .n(new QrCodeSuccessConsumer(this), new QrCodeErrorConsumer(this));
            disposables.c(disposable);
            return;
        }

        // Ten random alphanumeric characters form the id sent with this request.
        String requestId = AppUtils.randomAlphaNumeric(10);

        String trackUrl;
        // Without an order track, the track URL comes from the last login time alone.
        if (orderTrack == null) {
            trackUrl = UserManager.buildTrackUrl(UserManager.getInstance().formatLastLoginTime(), null, false);
        } else {
            trackUrl = AppUtils.buildTrackUrl(UserManager.getInstance().formatLastLoginTime(), orderTrack);
        }

        g.a.n_2 request = ApiClientFactory.createService(LoginApi.class)
        .getLoginQrCode(UserManager.toRequestParam(UserManager.getInstance().getUserInfo()), trackUrl, requestId, UserManager.getInstance().isLogin(), "activity", sourceCode, AppUtils.getDeviceId());
        g.a.u.b disposable = CommonUtils.applyDefaultOptions(request
                .j(new QrCodeResultMapper(this)))
                .n(new QrCodeSuccessTraceConsumer(this), new QrCodeErrorTraceConsumer(this));
        disposables.c(disposable);
    }
}
