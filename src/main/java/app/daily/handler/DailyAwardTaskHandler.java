/*
 * Claims the daily award. Handle asks TaskApi.receiveDailyAward for the current user, runs the
 * call through IoMainTransformer and turns the integer result into a toast. A result of 1 also
 * calls AppUtils.broadcastNoteUpdate and tells the listener that "daily_award" finished. The
 * subscription is kept in disposable so release can dispose it, and a failed request is logged and
 * shown as an error toast.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;

import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.TaskApi;
import app.home.model.ApiResponse;
import family.clockin.DailyTask;
import app.log.Logger2;
import app.util2.JsonUtils;
import app.util2.ToastUtils;

import app.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DailyAwardTaskHandler extends TaskHandler {

    /**
     * Kept so release can pass it to CommonUtils.disposeQuietly. Each handle call replaces it.
     */
    public Disposable disposable;

    public DailyAwardTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {
        CommonUtils.disposeQuietly(disposable);
    }

    @Override
    public String getKey() {
        return "daily_award";
    }

    @Override
    public void handle(DailyTask data) {
        // A logged-out user is sent as uid 0, while a logged-in user's uid string is converted by
        // JsonUtils.parseLong.
        disposable = ApiClientFactory.createService(TaskApi.class).receiveDailyAward(
                        UserSession.getInstance().isLogin() ? JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid) : 0L)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<Integer>>() {
                    @Override
                    public void accept(ApiResponse<Integer> response) {
                        int msgId = 0;
                        // Results 0 to 3 map to the not-reached, success, already-received and
                        // too-frequent messages; any other value leaves msgId at 0.
                        switch (response.getData()) {
                            case 0:
                                msgId = R.string.daily_reward_not_reached;
                                break;
                            case 1:
                                msgId = R.string.daily_reward_success;
                                AppUtils.broadcastNoteUpdate();
                                // The listener is optional, so a handler with none set still shows
                                // the success toast.
                                if (listener != null) {
                                    listener.onTaskFinish("daily_award");
                                }
                                break;
                            case 2:
                                msgId = R.string.daily_reward_received;
                                break;
                            case 3:
                                msgId = R.string.daily_reward_request_frequency;
                                break;
                        }
                        // A msgId of 0 means no message, so an unknown result shows no toast.
                        if (msgId != 0) {
                            ToastUtils.showShort(msgId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        Logger2.error("RewardDailyHandler", t);
                        ToastUtils.showShort(R.string.tip_modify_user_info_error);
                    }
                });
        // This is sent right after subscribing, before the response arrives, so it runs whatever
        // the result turns out to be.
        AppUtils.sendRequestType2(33243);
    }
}
