/*
 * Starts a round and ends it through AnswerQuestionApi, publishing each outcome as a Resource on
 * LiveData. Both requests unwrap ApiResponse data with a cast and run through IoMainTransformer.
 * Each also adds its Disposable to the inherited disposables so it can be cancelled with the view
 * model. onCleared then calls initData, an empty hook that GameViewModel overrides.
 */
package app.taldaro;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;

import app.log.Logger2;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AnswerQuestionApi;
import app.home.model.ApiResponse;
import app.theme.z1.LevelProgress;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;

/**
 * <h2>超级学霸模块</h2>
 * <ul>
 * <li>请求数据</li>
 * <li>提交数据</li>
 * </ul>
 */
public class TaldaRoRoundViewModel extends FreeChanceViewModel {
    // 请求数据
    public MutableLiveData<Resource<AnswerBean>> answers = new MutableLiveData<>();
    // 闯关结果
    public MutableLiveData<Resource<LevelProgress>> result = new MutableLiveData<>();

    public TaldaRoRoundViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Base cleanup runs first, then the subclass hook.
        initData();
    }

    public void submitAnswer(long themeId,
                             String roundId,
                             final boolean finishRound,
                             final String answerKey,
                             final boolean silent) {
        // Assumes UserSession holds a user, because uid is read without a check; the same holds in
        // fetchAnswer.
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Calls endRound with the last flag fixed to true. If getData holds something other than a
        // LevelProgress, the cast inside map throws, and Rx routes that to the error handler
        // below.
        Disposable disposable = ApiClientFactory
                .createService(AnswerQuestionApi.class)
                .endRound(userInfo.uid, themeId, roundId, finishRound, answerKey, true)
                .map(response -> (LevelProgress) ((ApiResponse) response).getData())
                .compose(new IoMainTransformer<>())
                .subscribe(progress -> {
                    // silent only suppresses the LiveData update; the request is still sent and
                    // failures are still logged.
                    if (!silent) {
                        result.postValue(Resource.success(progress));
                    }
                }, throwable -> {
                    Logger2.logThrowable(throwable);
                    if (!silent) {
                        // The error message is empty here, whereas fetchAnswer can report a code.
                        result.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }

    public void fetchAnswer(long themeId, String roundId) {
        final UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Same chain as submitAnswer, but it calls startRound and expects the data to be an
        // AnswerBean.
        Disposable disposable = ApiClientFactory
                .createService(AnswerQuestionApi.class)
                .startRound(userInfo.uid, themeId, roundId, true)
                .map(response -> (AnswerBean) ((ApiResponse) response).getData())
                .compose(new IoMainTransformer<>())
                .subscribe(answer -> {
                    answers.postValue(Resource.success(answer));
                }, throwable -> {
                    Logger2.logThrowable(throwable);
                    // ApiException 时把错误码作为错误信息
                    if (throwable instanceof ApiException) {
                        // For example, an ApiException with code 1001 is posted as
                        // Resource.error("1001"), while any other throwable posts an empty
                        // message.
                        int code = ((ApiException) throwable).getErrorCode();
                        answers.postValue(Resource.error(String.valueOf(code)));
                    } else {
                        answers.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 空实现，在子类中实现
     */
    public void initData() {
    }
}
