/*
 * Requests a pay QR code for an order track and publishes it on resultLiveData. requestQRCode
 * checks the network and stores a fresh nonce. It then sends the QR request with the session's
 * token, a tracking URL and distribution parameters. The mapping step decodes the returned QR
 * image, downloads its voice prompt and records the session id before success is posted, and
 * failures post an error. Both outcomes of the request are logged through the page-load trace.
 */
package app.openvip.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderAlbum;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.player.session.PlayerRegistry;
import app.text.AppUtils;
import app.business.UserSession;
import app.integral.base.VoiceDownloadHelper;
import app.http.client.ApiClientFactory;
import app.wear.api.LoginApi;
import app.home.model.QrVoiceResponse;
import app.mq.MqService;
import app.log.Logger2;
import app.qrcode.QrCodeSessionViewModel;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.SpUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

public class OpenVipViewModel extends QrCodeSessionViewModel {

    public OpenVipViewModel(@NonNull final Application application) {
        super(application);
    }

    public final void requestQRCode(OrderTrack orderTrack) {
        // Without a network no request is made: an error is posted and only a warning is logged,
        // with no page trace.
        if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            resultLiveData.postValue(Resource.error(""));
            Logger2.warn("OpenVipViewModel", "requestQRCode: 网络不可用");
            return;
        }
        // The same 10-character nonce is saved under "nonce" in the default preferences and sent
        // with the request.
        String randomCode = AppUtils.randomAlphaNumeric(10);
        SpUtils.getDefault().mPrefs.edit().putString("nonce", randomCode).apply();
        UserSession userManager = UserSession.getInstance();
        // Only tracks of type 2 are cast to OrderTrackAlbum; for any other type orderAlbum stays
        // null.
        OrderAlbum orderAlbum = orderTrack.getType() == 2 ? ((OrderTrackAlbum) orderTrack).getOrderAlbum() : null;
        // With no album, the distribution parameters use "0" as the source id, -1 as the album id
        // and 0 as the last value; with an album they use its source id, its parsed id and 2.
        Disposable disposable = AppUtils.applyDefaultOptions(ApiClientFactory.createService(LoginApi.class)
                .createQrcodeWithPay(UserSession.toTokenJson(userManager.getUserInfo()),
                    AppUtils.buildTrackUrl(userManager.formatLastLoginTime(),
                        orderTrack), AppUtils.buildDistributeParams(8,
                        orderAlbum == null ? "0" : String.valueOf(orderAlbum.getSourceId()),
                        orderAlbum == null ? -1L : JsonUtils.parseLong(orderAlbum.getId()),
                        orderAlbum != null ? 2 : 0), randomCode, userManager.isLogin(), userManager.isVip(),
                    "personal_center", AppUtils.getRequestExtra())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        QrVoiceResponse.QrVoiceData qrVoiceData = ((QrVoiceResponse) o).getResult();
                        // The Base64 QR string becomes a bitmap, and the voice is downloaded
                        // within this step, so both are ready before success is posted;
                        // MqService.sessionId takes the returned sid.
                        if (qrVoiceData != null) {
                            qrVoiceData.setBitmap(AppUtils.decodeBase64Bitmap(qrVoiceData.getQrCode()));
                            qrVoiceData.setVoiceLocalPath(repository.downloadVoice(VoiceDownloadHelper.payVoiceDir, qrVoiceData.getVoiceUrl()));
                            MqService.sessionId = qrVoiceData.getSid();
                        }
                        // A null result is returned as is, and RxJava 2 turns a null from map into
                        // an error, so in that case the error consumer runs.
                        return qrVoiceData;
                    }
                })
        ).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        QrVoiceResponse.QrVoiceData qrVoiceData = (QrVoiceResponse.QrVoiceData) o;
                        resultLiveData.postValue(Resource.success(qrVoiceData));
                        // After success, the page-load trace uses timestamp, which is then reset
                        // to 0.
                        YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("二维码页面", true, timestamp).getTranceContent());
                        timestamp = 0L;
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        resultLiveData.postValue(Resource.error(""));
                        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("二维码页面", false, throwable).getTranceContent());
                    }
                });
        disposables.add(disposable);
    }
}
