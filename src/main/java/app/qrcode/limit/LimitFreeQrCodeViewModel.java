/*
 * Loads the limit-free unlock QR code for the current user and publishes loading, success or error
 * states to qrCodeLiveData. The response is held back until at least one second after
 * subscription, so the loading state stays visible briefly. Both outcomes record a page trace. A
 * server error code of 2 becomes a success carrying that error's message, so the result card can
 * show it. The subscription is kept in the inherited disposables.
 */
package app.qrcode.limit;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.home.model.QrCodeResponse;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.resources2.TimestampViewModel;
import app.text.AppUtils;
import app.util2.JsonUtils;
import app.wear.api.UnlockQrApi;
import rx.transform.IoMainTransformer;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class LimitFreeQrCodeViewModel extends TimestampViewModel {

    public LimitFreeQrCodeViewModel(Application application) {
        super(application);
    }

    /**
     * Observed by LimitFreeQrCodeStateHandler. It carries loading, then either success or an error
     * with an empty message.
     */
    public MutableLiveData<Resource<QrCodeResponse>> qrCodeLiveData = new MutableLiveData<>();
    /**
     * Written when the request is subscribed and read when the response arrives, to work out the
     * remaining delay.
     */
    public long requestStartTime = 0;

    public void loadLimitFreeQrCode() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The user id is parsed from the session's user info, so a user must be signed in with
        // user info available.
        long uid = JsonUtils.parseLong(userInfo.uid);
        // Fixed scene value sent with the request.
        int loadQrScene = 1;
        Disposable disposable = ApiClientFactory.createService(UnlockQrApi.class).getUnlockQrcode(uid, loadQrScene)
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object b) {
                        // Marks the start of the wait that the flatMap below compares against.
                        requestStartTime = System.currentTimeMillis();
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Time spent so far between subscription and response, in milliseconds.
                        long wasted = currentTimeMillis - requestStartTime;
                        Logger2.info("LimitFreeQrCodeVie", AppUtils.concatLong("apply: ", wasted));
                        // emit no earlier than one second after subscribing
                        long delay;
                        // Example: a response after 300 ms waits another 700 ms. A response after
                        // 1000 ms or more is passed through with a delay of 0.
                        if (wasted > 1000) {
                            delay = 0;
                        } else {
                            delay = 1000 - wasted;
                        }
                        // The delay is applied inside flatMap, so only the emission is postponed
                        // and the request itself is not delayed.
                        return Single.just((QrCodeResponse) response).delay(delay, TimeUnit.MILLISECONDS);
                    }
                })
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object b) {
                        // Posting loading on subscribe means a retry also returns the screen to
                        // its loading state before the request completes.
                        qrCodeLiveData.postValue(Resource.<QrCodeResponse>loading());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) {
                        qrCodeLiveData.postValue(Resource.success((QrCodeResponse) response));

                        // The trace uses the inherited start timestamp, which is cleared right
                        // after so it is not reused.
                        String traceContent = YouShuManager.createPageLoadModelAndTrace("二维码页面", true, timestamp).getTranceContent();
                        YouShuManager.logPageError(traceContent);

                        timestamp = 0;
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable throwable = (Throwable) obj;
                        // Each failure is logged and traced before deciding which state to
                        // publish.
                        logThrowable(throwable);

                        String traceContent = YouShuManager.createPageLoadErrorModel("二维码页面", false, throwable).getTranceContent();
                        YouShuManager.logPageError(traceContent);

                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            // Error code 2 is surfaced as a success whose response holds only code
                            // 2 and the server message, so the handler shows the result card
                            // rather than the error view.
                            if (apiException.getErrorCode() == 2) {
                                QrCodeResponse response = new QrCodeResponse();
                                response.setCode(2);
                                response.setDesc(apiException.getErrorMsg());
                                qrCodeLiveData.postValue(Resource.success(response));
                                return;
                            }
                        }

                        // All other failures, including non-API exceptions, publish an error with
                        // an empty message, which the handler shows as its error or retry state.
                        qrCodeLiveData.postValue(Resource.<QrCodeResponse>error(""));
                    }
                });
        // Tracked so the request, including a pending delay, is disposed with the view model.
        disposables.add(disposable);
    }

}
