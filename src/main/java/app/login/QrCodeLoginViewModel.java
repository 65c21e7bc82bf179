/*
 * Requests a login QR code and reports each stage through resultLiveData. After a network check it
 * looks up union-login info by unionId and device uuid and hands the response to
 * LoginCheckFunction. It posts loading on subscribe, then success with the QR data, or an error.
 * Error code "3000" marks an already-logged-in user, who arrives as UserLoginException. The
 * subscription goes into disposables.
 */
package app.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.exception.UserLoginException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.LoginApi;
import app.home.model.QrVoiceResponse.QrVoiceData;
import app.log.Logger2;
import app.qrcode.BaseQrCodeViewModel;
import app.util2.ContextUtils;
import app.util2.DeviceUtils;
import app.player.session.PlayerRegistry;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class QrCodeLoginViewModel extends BaseQrCodeViewModel {

    public QrCodeLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public final void requestQrCode(OrderTrack orderTrack) {
        // Without a network it posts an error with an empty message and makes no request at all.
        if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            resultLiveData.postValue(Resource.error(""));
            Logger2.warn("LoginViewModel", "requestQRCode: 网络不可用");
            return;
        }

        String unionId = AppUtils.getUnionId();
        Logger2.info("LoginViewModel", "unionId", unionId);
        Disposable disposable = ApiClientFactory.createService(LoginApi.class)
                .getUnionLoginInfo(unionId, DeviceUtils.getUuid())
                .flatMap(new LoginCheckFunction(this, orderTrack))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) {
                        resultLiveData.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<QrVoiceData>() {
                    @Override
                    public void accept(final QrVoiceData qrVoiceData) {
                        resultLiveData.postValue(Resource.success(qrVoiceData));
                        // A successful load is traced with the current timestamp, which is then
                        // reset to 0 after being reported.
                        YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace(
                                "二维码页面", true, timestamp).getTranceContent());
                        timestamp = 0;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        // The already-logged-in signal gets error code "3000" and skips the
                        // page-error trace; every other failure posts an empty message and is
                        // traced.
                        if (throwable instanceof UserLoginException) {
                            resultLiveData.postValue(Resource
                                    .error(String.valueOf(3000)));
                        } else {
                            resultLiveData.postValue(Resource.error(""));
                            YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel(
                                    "二维码页面", false, throwable).getTranceContent());
                        }
                    }
                });
        // Adding the subscription to disposables ties it to the ViewModel's cleanup.
        disposables.add(disposable);
    }
}
