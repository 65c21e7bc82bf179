/*
 * Submits the result of a quick-calculation round to the server and exposes the reply as a
 * Resource in endData. submitRound builds the request from the caller's counts and the current
 * user id from UserSession, runs it through IoMainTransformer, and adds the subscription to the
 * inherited disposables. The silent flag lets a caller send the round while suppressing every post
 * to endData, so observers see nothing for that call.
 */
package app.learn.calc;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import app.home.model.ApiResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CalcEndViewModel extends TimestampViewModel {
    /**
     * Receives one post per non-silent submitRound call: either success with the server's EndData
     * or an error Resource.
     */
    public final MutableLiveData<Resource<LearnRoundData.EndData>> endData = new MutableLiveData<>();

    public CalcEndViewModel(Application application) {
        super(application);
    }

    /**
     * seconds, wrongCount and rightCount are passed to endRound unchanged, with no range check
     * here. The user id is read from UserSession at call time, not when the ViewModel is built.
     */
    public void submitRound(final long seconds, final int wrongCount, final int rightCount,
                            final String uuid, final long levelId, final boolean silent) {
        Disposable disposable = ApiClientFactory.createService(QuickCalculateApi.class)
                .endRound(seconds,
                        wrongCount,
                        rightCount,
                        uuid,
                        levelId,
                        UserSession.getInstance().getUid())
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<LearnRoundData.EndData>>() {
                    @Override
                    public void accept(ApiResponse<LearnRoundData.EndData> response) {
                        // Silent calls return before any post, so a successful reply is dropped
                        // entirely.
                        if (silent) {
                            return;
                        }
                        // A reply without data counts as a failure and gets the same empty-message
                        // error as a non-API exception.
                        if (response == null || response.getData() == null) {
                            endData.postValue(Resource.error(""));
                        } else {
                            endData.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Logging happens before the silent check, so failures of silent
                        // submissions are still recorded.
                        logThrowable(throwable);

                        if (silent) {
                            return;
                        }

                        // ApiException goes through AppUtils; other failures give an
                        // empty-message error.
                        if (throwable instanceof ApiException) {
                            AppUtils.postError(throwable, endData);
                        } else {
                            endData.postValue(Resource.error(""));
                        }
                    }
                });

        disposables.add(disposable);
    }
}
