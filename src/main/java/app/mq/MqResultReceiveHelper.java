/*
 * Polls the status of the current scan session every 2 seconds on the IO scheduler and handles
 * each reply on the main thread. startMq and stopMq share mqDisposable, so starting again first
 * ends the previous poll. Once the status reaches done, onStatus ends polling, clears
 * MqService.sessionId and may notify the listener. Ticks are skipped while no session id is set,
 * and polling also ends when the ViewModel is cleared.
 */
package app.mq;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.business.UserSession;
import app.home.model.CommandResponse;
import app.home.model.MqUserInfo;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.resources2.BaseViewModel;
import app.wear.api.LoginApi;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * 每 2 秒轮询扫码会话（MqService.sessionId）的状态，完成时把结果作为 Intent 交给 ResultListener。
 * data.status：0 等待扫码，1 已扫码，2 完成；完成时 cmd_data 可带 user_info（MqUserInfo 的 JSON，登录）、
 * pay（支付结果）、quit（"true" 表示退出）。
 */
public class MqResultReceiveHelper extends BaseViewModel {

    public static final int STATUS_DONE = 2;

    public Disposable mqDisposable;
    /**
     * 开始加载二维码的时间，用于上报加载耗时。
     */
    public long timestamp;

    public interface ResultListener {
        void onResult(Intent intent);
    }

    public MqResultReceiveHelper(Application application) {
        super(application);
    }

    public void startMq(final ResultListener listener) {
        // Disposing first keeps at most one poll running per helper.
        stopMq();
        mqDisposable = Observable.interval(0, 2, TimeUnit.SECONDS, Schedulers.io())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long tick) {
                        // With an empty or null sid the tick is dropped and no request is sent.
                        return !TextUtils.isEmpty(MqService.sessionId);
                    }
                })
                .concatMapSingle(new Function<Long, SingleSource<CommandResponse>>() {
                    @Override
                    public SingleSource<CommandResponse> apply(Long tick) {
                        // A failed request is replaced by an empty response, so one network error
                        // does not end the polling stream. concatMapSingle sends the next request
                        // only after this one finishes.
                        return ApiClientFactory.createService(LoginApi.class)
                                .getQrcodeStatus(MqService.sessionId, System.currentTimeMillis())
                                .onErrorResumeNext(Single.just(new CommandResponse()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommandResponse>() {
                    @Override
                    public void accept(CommandResponse response) {
                        // Runs on the main thread because of the observeOn above.
                        onStatus(response.getData(), listener);
                    }
                });
    }

    public void onStatus(CommandResponse.CommandResult data, ResultListener listener) {
        if (data == null) {
            return;
        }
        // Any non-empty text is published, even while the status is 0 or 1.
        if (!TextUtils.isEmpty(data.getText())) {
            MqService.messageData.setValue(data.getText());
        }
        // Statuses 0 and 1 keep the poll running.
        if (data.getStatus() != STATUS_DONE) {
            return;
        }
        // Polling stops before the result is handled, so a later tick cannot deliver it a second
        // time.
        stopMq();
        // A finished session is used up: the next poll waits for the next code's sid.
        MqService.sessionId = "";
        Intent intent = new Intent();
        Map<String, String> cmd = data.getCmd_data();
        if (cmd != null) {
            if (cmd.get("user_info") != null) {
                Logger2.debug("MqResultReceiveHelper", "login result");
                UserSession.getInstance().mergeLoginUser(new Gson().fromJson(cmd.get("user_info"), MqUserInfo.class));
            }
            if (cmd.get("pay") != null) {
                intent.putExtra("key_mq_result_pay", Integer.parseInt(cmd.get("pay")));
            }
            // Quit is true only for the exact string "true"; for example "TRUE" gives false.
            intent.putExtra("key_mq_result_quit", "true".equals(cmd.get("quit")));
        }
        // A sign-in result (user_info only) is no pay result: the listeners read a missing pay as paid.
        if (listener != null && (intent.hasExtra("key_mq_result_pay") || intent.getBooleanExtra("key_mq_result_quit", false))) {
            // Example: cmd with pay "1" and no quit gives pay extra 1 and quit false, and the
            // listener runs.
            listener.onResult(intent);
        }
    }

    public void stopMq() {
        if (mqDisposable != null) {
            mqDisposable.dispose();
            mqDisposable = null;
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the interval so no status request outlives the ViewModel.
        stopMq();
    }
}
